// Stand-in for the game's vertex buffer: prints each vertex, as GlHelper does, instead of drawing.

public class VertexBuffer {
    private double x;
    private double y;
    private double z;

    public void begin(int mode, VertexFormats format) {
        GlHelper.glBegin(mode);
    }

    public VertexBuffer pos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public VertexBuffer tex(double u, double v) {
        GlHelper.glTexCoord2f((float) u, (float) v);
        return this;
    }

    public void endVertex() {
        GlHelper.glVertex3f((float) x, (float) y, (float) z);
    }
}
