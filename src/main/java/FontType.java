/**
 * Font types the player can switch between, see {@link FontSwitcher}.
 */
public enum FontType {

    /**
     * The game's own font
     */
    DEFAULT(false),

    /**
     * The game's unicode font
     */
    FANCY(true);

    /**
     * Whether the game's unicode font is used
     */
    public final boolean unicodeFlag;

    FontType(boolean unicodeFlag) {
        this.unicodeFlag = unicodeFlag;
    }
}
