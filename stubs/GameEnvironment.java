// Stand-in for the game's environment check.

public final class GameEnvironment {

    /**
     * @return {@code true} once the game client runs.
     */
    public static boolean isLoaded() {
        return ModContext.getInstance() != null;
    }
}
