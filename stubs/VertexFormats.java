// Stand-in for the game's vertex formats.

public final class VertexFormats {
    public static final VertexFormats POSITION_TEX = new VertexFormats();
}
