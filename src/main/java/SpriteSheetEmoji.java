/*
 * Emoji stored as a sprite sheet. It adds an icon count and the size of each icon to the base
 * emoji data, and all three fields are bound to JSON keys for Gson.
 */
import com.google.gson.annotations.SerializedName;

public class SpriteSheetEmoji extends Emoji {

    @SerializedName("totalIcons")
    public int totalIcons;

    @SerializedName("iconWidth")
    public int iconWidth;

    @SerializedName("iconHeight")
    public int iconHeight;

    /**
     * Width is fixed at 1 whatever the icon size. The assignment order of the three extra fields
     * has no effect, because each one is set independently.
     */
    public SpriteSheetEmoji(int id, String name, String url, String hash, boolean pixelated, String categoryName, int totalIcons, int iconWidth, int iconHeight) {
        super(id, name, url, hash, pixelated, categoryName, 1);
        this.totalIcons = totalIcons;
        this.iconHeight = iconHeight;
        this.iconWidth = iconWidth;
    }

    public int getTotalIcons() {
        return totalIcons;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }
}
