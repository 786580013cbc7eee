// Stand-in for the game's scaled screen size.

public class ScaledResolution {
    private final int width;
    private final int height;

    public ScaledResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getScaledWidth() {
        return width;
    }

    public int getScaledHeight() {
        return height;
    }
}
