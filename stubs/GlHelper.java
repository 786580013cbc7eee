// Stand-in for the game's GL state helper: prints each call instead of drawing.

public final class GlHelper {
    private static float u;
    private static float v;

    public static void enableBlend() {
        System.out.println("blend on");
    }

    public static void disableBlend() {
        System.out.println("blend off");
    }

    public static void enableAlpha() {
        System.out.println("alpha on");
    }

    /**
     * The target is ignored and left out of the line, unlike a GL call, which sets the parameter
     * on that target.
     */
    public static void glTexParameteri(int target, int name, int value) {
        System.out.println("texParameter " + name + " " + value);
    }

    public static void glBegin(int mode) {
        System.out.println("begin " + mode);
    }

    public static void glTexCoord2f(float u, float v) {
        GlHelper.u = u;
        GlHelper.v = v;
    }

    public static void glVertex3f(float x, float y, float z) {
        System.out.println("vertex " + x + "," + y + " uv " + u + "," + v);
    }

    public static void glEnd() {
        System.out.println("end");
    }
}
