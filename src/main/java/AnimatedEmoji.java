/*
 * Emoji variant whose playback speed and frame characters are read from JSON by Gson under the
 * "speed" and "frames" keys.
 */
import com.google.gson.annotations.SerializedName;

public class AnimatedEmoji extends Emoji {
    @SerializedName("speed")
    private int speed;
    @SerializedName("frames")
    private char[] frames;

    /**
     * Speed and frames are left unset here, so they hold values only when Gson fills them. Width
     * is fixed at 1.
     */
    public AnimatedEmoji(int id, String name, String url, String hash, boolean pixelated, String categoryName) {
        super(id, name, url, hash, pixelated, categoryName, 1);
    }

    public int getSpeed() {
        return this.speed;
    }

    public char[] getFrames() {
        return this.frames;
    }
}
