import it.unimi.dsi.fastutil.chars.Char2ObjectMap;

import java.util.Map;

public class AtlasEmoji extends EmojiGlyph {
    private final int width;
    private final int height;
    private final int rows;
    private final int columns;
    private final Identifier atlasLocation;
    private final UrlImageLoader atlasTexture;

    public AtlasEmoji(SpriteSheetEmoji emoji, EmojiSource source) {
        super(emoji, source);
        // The side is the square root truncated to an int, so 64 icons gives an 8x8 grid and 10
        // icons gives 3x3.
        this.rows = this.columns = (int) Math.sqrt(emoji.totalIcons); // Assume square
        // Atlas size in pixels, e.g. 8 rows of 16px icons gives 128.
        this.width = rows * emoji.iconWidth;
        this.height = columns * emoji.iconHeight;
        // The location is built from the emoji name, so two atlases with the same name share one
        // location.
        this.atlasLocation = new Identifier(FontMod.MOD_ID, "emoji/provided/atlas_" + data.name);
        this.atlasTexture = new UrlImageLoader(data.url, atlasLocation);
    }

    /**
     * Registers this emoji into given map.
     *
     * @param glyphs    Glyphs map.
     * @param nameIndex Emoji name index.
     */
    @Override
    public void register(Char2ObjectMap<EmojiGlyph> glyphs, Map<String, EmojiGlyph> nameIndex) {
        SpriteSheetEmoji ss = (SpriteSheetEmoji) data;

        for (int i = 0; i < ss.totalIcons; i++) {
            // Each icon takes the next char after the code point, e.g. 0xE000 with 16 icons covers
            // 0xE000..0xE00F. The cast wraps past 0xFFFF.
            char ch = (char) (getCodePoint() + i);

            glyphs.put(ch, this);
        }

        // Index under the emoji's name
        nameIndex.put(data.name, this);
    }

    /**
     * Creates a glyph of this emoji.
     *
     * @param font Emoji housing font.
     * @param ch   Emoji character.
     * @return Emoji glyph.
     */
    @Override
    public EmojiGlyph2 createGlyph(Font font, char ch) {
        // Offset from the first char picks the sprite, e.g. 0xE005 gives index 5.
        int spriteIndex = ch - getCodePoint();

        return new SpriteFont(font, this, spriteIndex);
    }

    /**
     * @return Total amount of pixels emoji takes from width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * @return Total amount of pixels emoji takes from height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return Amount of rows.
     */
    public int getRows() {
        return rows;
    }

    /**
     * @return Amount of columns.
     */
    public int getColumn() {
        return columns;
    }

    /**
     * @return Atlas identifier.
     */
    public Identifier getAtlasLocation() {
        return atlasLocation;
    }

    /**
     * @return Atlas texture loader.
     */
    public UrlImageLoader getAtlasTexture() {
        return atlasTexture;
    }
}
