/**
 * Source of an emoji, which defines the range of characters its glyphs take.
 */
public enum EmojiSource {

    /**
     * Standard emojis drawn from the CJK block
     */
    Standard(GlyphConstants.CJK_BLOCK_START, GlyphConstants.CJK_BLOCK_END),

    /**
     * Emojis shipped with the mod, see {@link BuiltInFonts}
     */
    BuiltIn(GlyphConstants.PRIVATE_USE_START, GlyphConstants.PRIVATE_USE_END),

    /**
     * Emojis provided by the emoji data server
     */
    Provided(GlyphConstants.PRIVATE_USE_ICON_START, GlyphConstants.SUPPLEMENTARY_ICON_START);

    /**
     * First character of the range
     */
    public final int rangeStart;

    /**
     * Last character of the range, inclusive
     */
    public final int rangeEnd;

    EmojiSource(int rangeStart, int rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    /**
     * Checks whether character is in the range of this source.
     *
     * @param ch Character to check.
     * @return {@code true} if in range,
     * {@code false} otherwise.
     */
    public boolean contains(char ch) {
        return ch >= rangeStart && ch <= rangeEnd;
    }
}
