// Stand-in for the game's texture base: a GL texture id, handed out on first use.

public class BaseTexture {
    private static int nextId = 1;
    private int glTextureId = -1;

    public int getGlTextureId() {
        if (glTextureId == -1) {
            glTextureId = nextId++;
        }
        return glTextureId;
    }

    public void deleteGlTexture() {
        if (glTextureId != -1) {
            System.out.println("delete texture " + glTextureId);
            glTextureId = -1;
        }
    }
}
