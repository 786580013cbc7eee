/**
 * Interface defining the contract for components that can host and manage glyphs
 *
 */
public interface GlyphHost {

    /**
     * Gets the FontSwitcher instance
     *
     * @return The FontSwitcher instance
     */
    FontSwitcher getGlyph();

    /**
     * Gets the EmojiManager2 instance
     *
     * @return The EmojiManager2 instance
     */
    EmojiManager2 getTexture();
}
