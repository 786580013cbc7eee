public final class BuiltInFonts {
	
	/**
	 * Predefined "error" glyph
	 */
	public static final EmojiGlyph ERROR = createBuiltIn(0, "error");
	
	/**
	 * Predefined left mouse button click font
	 */
	public static final EmojiGlyph LEFT_CLICK = createBuiltIn(1, "lmb");
	
	/**
	 * Predefined middle mouse button click font
	 */
	public static final EmojiGlyph MIDDLE_CLICK = createBuiltIn(2, "mmb");
	 
	/**
	 * Predefined right mouse button click font
	 */
	public static final EmojiGlyph RIGHT_CLICK = createBuiltIn(3, "rmb");

	/**
	 * Predefined "lucky" glyph
	 */
	public static final EmojiGlyph LUCKY = createBuiltIn(4, "lucky");

	/**
	 * Array containing all built-in font instances
	 */
	public static final EmojiGlyph[] ALL = {ERROR, LEFT_CLICK, MIDDLE_CLICK, RIGHT_CLICK, LUCKY};

	/**
	 * Helper method to create built-in font instances
	 */
	private static EmojiGlyph createBuiltIn(int id, String name) {
		return new EmojiGlyph(new Emoji(id, name, "builtin", null, true, "builtin", 1.0F), EmojiSource.BuiltIn);
	}

	/**
	 * Private constructor to prevent instantiation
	 */
	private BuiltInFonts() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

}
