// Stand-in for the game's texture loaded from a resource location.

public abstract class GlTexture extends BaseTexture implements LoadableTexture {
    protected final Identifier textureData;

    public GlTexture(Identifier textureData) {
        this.textureData = textureData;
    }
}
