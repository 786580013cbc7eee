// Stand-in for the game's texture that the texture manager loads.

public interface LoadableTexture {

    void prepare(SurfaceRenderer renderer);

    boolean isReady();
}
