import it.unimi.dsi.fastutil.chars.Char2ObjectMap;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

import java.util.Map;

@RequiredArgsConstructor
@EqualsAndHashCode
public class EmojiGlyph {
    public final Emoji data;
    public final EmojiSource source;

    /**
     * @return Emoji unicode character.
     */
    public char getCodePoint() {
        int i = source.rangeStart + data.id;
        if (i > source.rangeEnd) { // out of range fail safe
            return '?';
        }

        return (char) i;
    }

    /**
     * Registers this emoji into given map.
     *
     * @param glyphs    Glyphs map.
     * @param nameIndex Emoji name index.
     */
    public void register(Char2ObjectMap<EmojiGlyph> glyphs, Map<String, EmojiGlyph> nameIndex) {
        glyphs.put(getCodePoint(), this);
        nameIndex.put(data.name, this);
    }

    /**
     * Creates a glyph of this emoji.
     *
     * @param font Emoji housing font.
     * @param ch   Emoji character.
     * @return Emoji glyph.
     */
    public EmojiGlyph2 createGlyph(Font font, char ch) {
        return new EmojiGlyph2(font, this);
    }

    @Override
    public String toString() {
        return String.valueOf(getCodePoint());
    }
}
