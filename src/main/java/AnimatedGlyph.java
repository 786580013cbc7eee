/**
 * Emoji glyph for animated emoji data that keeps the given EmojiManager2 and hands it, with itself
 * and the font, to each AnimatedFont it creates.
 */
public class AnimatedGlyph extends EmojiGlyph {
    private final EmojiManager2 provider;

    public AnimatedGlyph(AnimatedEmoji emoji, EmojiSource source, EmojiManager2 provider) {
        super(emoji, source);
        this.provider = provider;
    }

    /**
     * Gets animated emoji data.
     *
     * @return Animated emoji data.
     */
    public AnimatedEmoji getAnimatedEmoji() {
        return (AnimatedEmoji) data;
    }

    @Override
    public EmojiGlyph2 createGlyph(Font font, char ch) {
        return new AnimatedFont(font, this, provider);
    }
}
