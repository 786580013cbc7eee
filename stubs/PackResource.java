// Stand-in for the game's resource of a resource pack; only named by FontResource.

public interface PackResource {
}
