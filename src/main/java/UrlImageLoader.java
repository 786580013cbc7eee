/*
 * Downloads an image over HTTP on a background executor and completes the given future with the
 * decoded result. A failed try schedules another call five seconds later with the attempt count
 * raised, and attempt 5 fails the future instead. onLoaded gives the glyph an error texture when
 * loading did not succeed.
 */
import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class UrlImageLoader extends TextureImage {
    String url;
    EmojiGlyph2 glyph;
    @Override
    public void loadAsync(CompletableFuture<BufferedImage> future, int attempt) {
        // Calls at attempt 6 or above return without touching the future.
        if (attempt >= 6) {
            return;
        }
        Services.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(false);
                connection.connect();
                int code = connection.getResponseCode();
                // Integer division keeps the status class: 200 and 204 give 2 and pass, while 301
                // or 404 give 3 or 4 and throw.
                if (code / 100 != 2) {
                    throw new RuntimeException("Bad status code " + code);
                }
                future.complete(ImageDecoder.read(connection.getInputStream()));
            } catch (Exception ex) {
                ex.printStackTrace();
                // Starting from attempt 0, this allows six tries at least five seconds apart
                // before the future fails.
                if (attempt == 5) {
                    future.completeExceptionally(ex);
                } else {
                    // retry after a short delay
                    Services.scheduler.schedule(() -> loadAsync(future, attempt + 1), 5, TimeUnit.SECONDS);
                }
            }
        });
    }

    @Override
    public void onLoaded(boolean success) {
        if (!success) {
            glyph.texture = EmojiGlyph2.errorTexture;
            glyph.textureDeletePending = true;
        }
    }

    public UrlImageLoader(String url, Identifier identifier) {
        super(identifier);
        this.url = url;
    }
}
