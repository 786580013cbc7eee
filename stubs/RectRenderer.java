// Stand-in for the game's rectangle drawing: prints each rectangle with its colour.

public final class RectRenderer {

    public static void drawRect(Tessellator tessellator, int left, int top, int right, int bottom, int color) {
        System.out.printf("rect %d,%d %d,%d #%08X%n", left, top, right, bottom, color);
    }
}
