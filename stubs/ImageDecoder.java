// Stand-in for the game's image utilities: decodes with ImageIO, prints each upload instead of sending it to the GPU.

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

public final class ImageDecoder {

    public static BufferedImage read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            BufferedImage image = ImageIO.read(stream);
            if (image == null) {
                throw new IOException("Not an image");
            }
            return image;
        }
    }

    public static void uploadImage(int textureId, BufferedImage image) {
        System.out.println("upload texture " + textureId + " " + image.getWidth() + "x" + image.getHeight());
    }
}
