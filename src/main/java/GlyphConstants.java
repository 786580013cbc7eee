public final class GlyphConstants {

	/**
	 * URL for the emoji data endpoint
	 */
	public static final String EMOJI_URL = "https://data.example/client/emojis.json";

	/**
	 * The section sign character (§)
	 */
	public static final char SECTION_SIGN = '\u00A7';

	/**
	 * The diaeresis character (¨)
	 */
	public static final char DIAERESIS = '\u00A8';

	/**
	 * The broken bar character (¦)
	 */
	public static final char BROKEN_BAR = '\u00A6';

	/**
	 * Start of the CJK Extension A block (U+3400)
	 */
	public static final char CJK_BLOCK_START = '\u3400';

	/**
	 * End of the used CJK range (U+4100)
	 */
	public static final char CJK_BLOCK_END = '\u4100';

	/**
	 * Start of the Private Use Area block (U+E000)
	 */
	public static final char PRIVATE_USE_START = '\uE000';

	/**
	 * End of the used Private Use Area range (U+E00F)
	 */
	public static final char PRIVATE_USE_END = '\uE00F';

	/**
	 * Supplementary code point U+10010
	 */
	public static final int SUPPLEMENTARY_ICON_START = 0x10010;

	/**
	 * Private Use Area code point U+E010
	 */
	public static final int PRIVATE_USE_ICON_START = 0xE010;

	/**
	 * Private constructor to prevent instantiation
	 */
	private GlyphConstants() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
