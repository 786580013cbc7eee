/**
 * Loads FontConfig when constructed and advances the font type in enum order. For example, from
 * the last constant the ordinal reaches values().length and wraps to 0. Each switch saves the
 * config, then copies the type's unicodeFlag to the host's toggle and to fontRenderer as 1 or 0.
 */
public final class FontSwitcher {
    private final FontConfig config = FontConfig.load();
    private final ModContext host;

    public FontSwitcher(ModContext host) {
        this.host = host;
    }

    public FontType getFontType() {
        return this.config.getFontType();
    }

    public void applyUnicodeFlag() {
        boolean val = getFontType().unicodeFlag;
        this.host.unicodeToggle.setPressed(val);
        this.host.fontRenderer.unicodeFlag = val ? 1 : 0;
    }

    public void nextFont() {
        int ordinal = this.config.getFontType().ordinal();
        ordinal++;
        if (ordinal >= FontType.values().length) {
            ordinal = 0;
        }
        this.config.setFontType(FontType.values()[ordinal]);
        this.config.save();
        this.applyUnicodeFlag();
    }
}
