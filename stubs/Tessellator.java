// Stand-in for the game's tessellator: hands out its one vertex buffer.

public class Tessellator {
    private final VertexBuffer buffer = new VertexBuffer();

    public VertexBuffer getBuffer() {
        return buffer;
    }

    public void draw() {
        GlHelper.glEnd();
    }
}
