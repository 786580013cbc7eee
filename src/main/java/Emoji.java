/*
 * Plain data record for one emoji, read and written by Gson. Each field is bound to a JSON key of
 * the same name. Subclasses add animation or sprite-sheet data on top of these shared fields.
 */
import com.google.gson.annotations.SerializedName;

public class Emoji {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("hash")
    public String hash;
    @SerializedName("pixelated")
    public boolean pixelated;
    @SerializedName("categoryName")
    public String categoryName;
    /**
     * A float, unlike the other numeric fields. Both subclasses in this document pass 1 here.
     */
    @SerializedName("width")
    public float width;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public String getHash() {
        return this.hash;
    }

    public boolean isPixelated() {
        return this.pixelated;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public float getWidth() {
        return this.width;
    }

    /**
     * Copies each argument into its field unchanged.
     */
    public Emoji(int id, String name, String url, String hash, boolean pixelated, String categoryName, float width) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.hash = hash;
        this.pixelated = pixelated;
        this.categoryName = categoryName;
        this.width = width;
    }
}
