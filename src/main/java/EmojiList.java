/*
 * Gson-mapped holder whose single list is read from the "emojiList" key.
 */
import com.google.gson.annotations.SerializedName;

import lombok.Value;

import java.util.List;

@Value
public class EmojiList {
    @SerializedName("emojiList")
    public List<Emoji> emojiList;
}
