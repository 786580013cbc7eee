/*
 * Immutable name and icon-name pair for an emoji category, serialized by Gson.
 */
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Lombok generates the getters, equals, hashCode and toString. Final fields mean no setters.
 */
@Data
public final class EmojiCategory {
    @SerializedName("name")
    private final String name;
    @SerializedName("iconName")
    private final String iconName;

    public EmojiCategory(String name, String iconName) {
        this.name = name;
        this.iconName = iconName;
    }
}
