// Stand-in for the game client: loads FontMod, then reads the player's commands from standard input.
// The real game is patched to answer GlyphHost with the loaded mod's objects; so does this one.

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ModContext implements GlyphHost {
    public static final Logger LOGGER;
    private static ModContext instance;

    public final TextRendererHost fontRenderer = new TextRendererHost(this);
    public final Tessellator tessellator = new Tessellator();
    public final ToggleButton unicodeToggle = new ToggleButton();
    private final Font textureManager = new Font();
    private FontMod mod;
    private BaseScreen screen;

    static {
        // the game's console shows warnings
        if (System.getProperty("log4j2.level") == null) {
            System.setProperty("log4j2.level", "INFO");
        }
        LOGGER = LogManager.getLogger("core_font_mod");
    }

    public ModContext() {
        // the game's folder for the mods' settings
        new File("config").mkdir();
        instance = this;
    }

    public static ModContext getInstance() {
        return instance;
    }

    /**
     * Loads the mod, as the game does at start.
     */
    public FontMod load() {
        return mod = new FontMod(this);
    }

    @Override
    public FontSwitcher getGlyph() {
        return mod.getGlyph();
    }

    @Override
    public EmojiManager2 getTexture() {
        return mod.getTexture();
    }

    public void displayScreen(BaseScreen screen) {
        this.screen = screen;
    }

    public ScaledResolution getScaledResolution() {
        return new ScaledResolution(427, 240);
    }

    public Font getTextureManager() {
        return textureManager;
    }

    /**
     * The settings' unicode font toggle; it remembers its state.
     */
    public static class ToggleButton implements StateListener {
        public boolean pressed;

        @Override
        public void setHovered(boolean state) {
        }

        @Override
        public void setPressed(boolean state) {
            pressed = state;
        }
    }

    /**
     * Commands, one a line: say TEXT, font, picker, draw X Y, click X Y.
     */
    public static void main(String[] args) throws IOException {
        ModContext client = new ModContext();
        client.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ");
            switch (words[0]) {
                case "say":
                    client.fontRenderer.drawText(line.trim().substring(3).trim(), 0, 0, 0xFFFFFFFF);
                    break;
                case "font":
                    client.getGlyph().nextFont();
                    System.out.println("font " + client.getGlyph().getFontType() + ", unicode toggle " + (client.unicodeToggle.pressed ? "on" : "off"));
                    break;
                case "picker":
                    new CharPickerScreen(client.getTexture());
                    break;
                case "draw":
                    client.screen.drawScreen(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                    break;
                case "click":
                    client.screen.mouseClicked(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                    break;
                default:
                    System.out.println("unknown command: " + line);
            }
        }
        System.exit(0);
    }
}
