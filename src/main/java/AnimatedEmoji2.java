public class AnimatedEmoji2 extends EmojiGlyph {
    private final EmojiManager2 atlas;

    public AnimatedEmoji2(AnimatedEmoji emoji, EmojiSource source, EmojiManager2 atlas) {
        super(emoji, source);
        this.atlas = atlas;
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
        return new AnimatedFont(font, this, atlas);
    }
}
