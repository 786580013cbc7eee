// Stand-in for the game's texture manager: keeps the registered textures and prints each bind instead of drawing.

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

public class Font {
    private final Map<Identifier, BaseTexture> textures = new HashMap<>();

    /**
     * Keeps the texture and starts its loading, as the game does on registration.
     */
    public void register(Identifier id, LoadableTexture texture) {
        textures.put(id, (BaseTexture) texture);
        texture.prepare(null);
    }

    /**
     * Binds a texture; one that is not registered is loaded from the assets on the class path.
     */
    public void bindTexture(Identifier id) {
        BaseTexture texture = textures.get(id);
        if (texture == null) {
            InputStream in = Font.class.getResourceAsStream("/assets/" + id.namespace + "/" + id.path);
            if (in == null) {
                System.out.println("bind " + id + " (missing)");
                return;
            }
            texture = new BaseTexture();
            try {
                ImageDecoder.uploadImage(texture.getGlTextureId(), ImageDecoder.read(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            textures.put(id, texture);
        }
        System.out.println("bind " + id + " texture " + texture.getGlTextureId());
    }
}
