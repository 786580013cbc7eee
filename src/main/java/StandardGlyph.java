import lombok.EqualsAndHashCode;

/**
 * Represents a glyph from the standard emoji range
 * <p>
 * The rendered character is the start of the source range plus {@link #id}.
 *
 * @see EmojiGlyph
 */
@EqualsAndHashCode(callSuper = false)
public class StandardGlyph extends EmojiGlyph {

    /**
     * The emoji descriptor shared by all standard glyphs
     */
    public static final Emoji STANDARD = new Emoji(0, null, "standard", null, false, "standard", 1.0F);

    /**
     * The offset that uniquely identifies a specific glyph
     * <p>
     * This is combined with the start range to create the actual Unicode code point for
     * rendering.
     * </p>
     */
    public final int id;

    /**
     * Constructs a glyph from a standard Unicode code point identifier
     *
     * @param id The offset that identifies a glyph. Offsets past source.rangeEnd render as '?'.
     */
    public StandardGlyph(int id) {
        super(STANDARD, EmojiSource.Standard);
        this.id = id;
    }

    @Override
    public char getCodePoint() {
        int code = source.rangeStart + id;
        if (code > source.rangeEnd) return '?';

        return (char) code;
    }

}
