/**
 * Draws an animated glyph by picking a frame character from the clock (milliseconds divided by
 * speed, modulo frame count; speed 100, 3 frames, 1250 ms gives frame 0) and drawing the
 * EmojiManager2 glyph for that character.
 */
public class AnimatedFont extends EmojiGlyph2 {

    private final EmojiManager2 glyphs;

    public AnimatedFont(Font font, EmojiGlyph glyph, EmojiManager2 glyphs) {
        super(font, glyph);
        this.glyphs = glyphs;
    }

    @Override
    public float draw(ModContext modContext, float x, float y, boolean italic) {
        AnimatedEmoji animatedEmoji = ((AnimatedGlyph) this.glyph).getAnimatedEmoji();

        int speed = animatedEmoji.getSpeed();
        char[] frames = animatedEmoji.getFrames();

        char codePoint = frames[(int) (System.currentTimeMillis() / speed % frames.length)];
        return glyphs.getGlyph(codePoint).draw(modContext, x, y, italic);
    }

}
