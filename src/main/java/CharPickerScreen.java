import java.util.ArrayList;
import java.util.List;

/**
 * Interactive character picker that copies a clicked character to the clipboard
 * <p>
 * Features:
 * <ul>
 *   <li>Dynamic grid layout for characters</li>
 *   <li>Click-to-copy functionality</li>
 *   <li>Visual feedback with hover effects</li>
 *   <li>Automatic line wrapping</li>
 *   <li>Copy-to-clipboard notification overlay</li>
 * </ul>
 *
 */
public class CharPickerScreen extends BaseScreen {

    private final EmojiManager2 provider;
    private final List<CharEntry> entries = new ArrayList<>();

    private long copiedAt;

    /**
     * Creates a new character picker screen
     *
     * @param provider The emoji texture manager
     */
    public CharPickerScreen(EmojiManager2 provider) {
        this.provider = provider;
        // Without a loaded game environment the constructor returns with no entries and never
        // opens the screen.
        if (!GameEnvironment.isLoaded()) return;

        TextRendererHost fontRenderer = ModContext.getInstance().fontRenderer;

        int startY = 1;
        int startX = 0;

        List<Character> chars = new ArrayList<>(provider.getSupportedChars());
        // A null comparator sorts by natural Character order, so the grid is laid out by ascending
        // code point.
        chars.sort(null);

        for (char aChar : chars) {
            int width = fontRenderer.getCharWidth(aChar);
            entries.add(new CharEntry(this, startX, startY, width, 8, aChar));
            startX += width;

            // The wrap check runs after advancing, so a row can run past 256 by up to one
            // character's width. Rows are 10 apart with 8-high entries, leaving a 2-pixel gap.
            if (startX > 256) {
                startX = 0;
                startY += 10;
            }
        }

        // The screen opens itself only after every entry has been placed.
        ModContext.getInstance().displayScreen(this);
    }

    /**
     * Handles mouse clicks on character entries
     *
     * @param x Mouse X position
     * @param y Mouse Y position
     * @param mouseButton Clicked mouse button
     */
    public void mouseClicked(int x, int y, int mouseButton) {
        for (CharEntry entry : entries) {
            int entryX = entry.getX();
            int entryY = entry.getY();
            int endEntryX = entryX + entry.getWidth();
            int endEntryY = entryY + entry.getHeight();

            // Bounds are half-open, so a point on a shared edge matches one cell only. The break
            // copies only the first match.
            if (x >= entryX && y >= entryY && x < endEntryX && y < endEntryY) {
                BaseScreen.copyToClipboard(String.valueOf(entry.getCharacter()));
                copiedAt = System.currentTimeMillis();
                break;
            }
        }
    }

    /**
     * Renders the character picker screen
     * <p>
     * Draws:
     * <ul>
     *   <li>Background</li>
     *   <li>Character grid</li>
     *   <li>Hover highlights</li>
     *   <li>Copy notification overlay</li>
     * </ul>
     *
     * @param mouseX Current mouse X position
     * @param mouseY Current mouse Y position
     * @param partialTicks Partial tick time for interpolation
     */
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawWorldBackground(0);

        for (CharEntry entry : entries) {
            int entryX = entry.getX();
            int entryY = entry.getY();
            int endEntryX = entryX + entry.getWidth();
            int endEntryY = entryY + entry.getHeight();

            if (mouseX >= entryX && mouseY >= entryY && mouseX < endEntryX && mouseY < endEntryY) {
                // The highlight is drawn before the character, so the glyph stays on top of it.
                RectRenderer.drawRect(super.context.tessellator, entryX, entryY, endEntryX, endEntryY, 0xFFFFFFFF);
            }

            super.context.fontRenderer.drawText("" + entry.getCharacter(), entry.getX(), entry.getY(), 0xFFFFFFFF);
        }
        // copiedAt starts at 0, so before any click the elapsed time is far over a second and no
        // overlay is drawn.
        long timeSinceCopy = System.currentTimeMillis() - copiedAt;
        long duration = 1000;

        if (timeSinceCopy < duration) {
            // Opacity falls linearly from 1 to a floor of 0.1 over one second. Example: 500 ms
            // gives 0.5, an alpha byte of 127.
            float alpha = Math.max(0.1f, 1.0f - (float) timeSinceCopy / duration);
            int notificationWidth = 120;
            int notificationHeight = 60;

            int centerX = super.context.getScaledResolution().getScaledWidth() / 2;
            int centerY = super.context.getScaledResolution().getScaledHeight() / 2;

            // Only the alpha byte is set, so this is a black box that fades with the text.
            RectRenderer.drawRect(super.context.tessellator, centerX - notificationWidth / 2, centerY - notificationHeight / 2,
                    centerX + notificationWidth / 2, centerY + notificationHeight / 2, ((int) (alpha * 255) << 24));

            GlHelper.enableBlend();
            String text = "Скопировано";
            TextRendererHost fontRenderer = super.context.fontRenderer;
            fontRenderer.drawStringWithShadow(text, centerX - fontRenderer.getStringWidth(text) / 2.0f, centerY - 4, 0xFFFFFF | ((int) (alpha * 255) << 24));
            GlHelper.disableBlend();
        }
    }
}
