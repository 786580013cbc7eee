public class FontMod implements GlyphHost {
	
	public static final String MOD_ID = "core_font_mod";

	private final FontSwitcher fontSwitcher;
	private final EmojiManager2 emojiManager;

	/**
	 * Called by the game when it loads the mod
	 *
	 * @param context The game client
	 */
	public FontMod(ModContext context) {
		this.fontSwitcher = new FontSwitcher(context);
		this.fontSwitcher.applyUnicodeFlag();
		this.emojiManager = new EmojiManager2(context.getTextureManager());
	}

	@Override
	public FontSwitcher getGlyph() {
		return fontSwitcher;
	}

	@Override
	public EmojiManager2 getTexture() {
		return emojiManager;
	}
}
