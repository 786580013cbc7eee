// Stand-in for the game's screen: the game draws its open screen and hands it the clicks.

public class BaseScreen {
    protected final ModContext context = ModContext.getInstance();

    public static void copyToClipboard(String text) {
        System.out.printf("clipboard %s (U+%04X)%n", text, (int) text.charAt(0));
    }

    public void drawWorldBackground(int tint) {
        System.out.println("background");
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    }

    public void mouseClicked(int x, int y, int mouseButton) {
    }
}
