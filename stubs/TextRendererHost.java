// Stand-in for the game's text renderer: prints text instead of drawing it, and draws the mod's emoji by their glyphs.

public class TextRendererHost {
    private final ModContext context;
    public int unicodeFlag;

    public TextRendererHost(ModContext context) {
        this.context = context;
    }

    /**
     * Every character of the stand-in font is 8 pixels wide.
     */
    public int getCharWidth(char ch) {
        return 8;
    }

    public int getStringWidth(String text) {
        return text.length() * getCharWidth(' ');
    }

    public void drawText(String text, int x, int y, int color) {
        render(text, x, y, color, "text");
    }

    public void drawStringWithShadow(String text, float x, float y, int color) {
        render(text, x, y, color, "shadowed text");
    }

    /**
     * Prints each run of plain text; a character that the mod's EmojiManager2 contains is drawn by its glyph.
     * §o turns italic on and §r off.
     */
    private void render(String text, float x, float y, int color, String kind) {
        EmojiManager2 emojis = context.getTexture();
        StringBuilder run = new StringBuilder();
        boolean italic = false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            boolean format = ch == GlyphConstants.SECTION_SIGN && i + 1 < text.length();
            if (!format && !emojis.contains(ch)) {
                run.append(ch);
                continue;
            }
            x = print(run, x, y, color, kind);
            if (!format) {
                x += emojis.getGlyph(ch).draw(context, x, y, italic);
            } else if (text.charAt(++i) == 'o') {
                italic = true;
            } else if (text.charAt(i) == 'r') {
                italic = false;
            }
        }
        print(run, x, y, color, kind);
    }

    /**
     * Prints a run of plain text and empties it.
     *
     * @return The pen's place after the run.
     */
    private float print(StringBuilder run, float x, float y, int color, String kind) {
        if (run.length() > 0) {
            System.out.printf("%s \"%s\" at %s,%s #%08X%n", kind, run, x, y, color);
        }
        x += getStringWidth(run.toString());
        run.setLength(0);
        return x;
    }
}
