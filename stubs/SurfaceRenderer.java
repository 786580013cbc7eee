// Stand-in for the game's type handed to LoadableTexture.prepare; the mod does not use it.

public interface SurfaceRenderer {
}
