/*
 * Tests drive FontMod through ModContext, which builds the mod on load, and check what it drew by
 * reading the lines printed to System.out. A loopback HTTP server serves the emoji list and a
 * 16x16 PNG, and its address reaches the mod through the core_font_mod.emojiUrl system property.
 * The list loads in the background, so tests poll with await until a listed character is supported
 * before checking glyphs. Two latches let a test hold back the list or one image to see what the
 * mod does before it arrives. Each test starts with no saved font file, while the server stays up
 * for the whole run.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import it.unimi.dsi.fastutil.chars.CharSet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The mod loaded on the stand-in game, with its emoji list served on a loopback port.
 */
class FontModTest {

    /**
     * Resolved against the working directory; with no file here FontConfig gives FANCY.
     */
    private static final Path FONTS = Path.of("config/fonts.json");
    private static final String LIST = """
            {"emojiList": [
              {"id": 0, "name": "plain", "url": "BASE/e.png", "pixelated": true, "width": 1},
              {"id": 1, "name": "slow", "url": "BASE/slow.png", "pixelated": true, "width": 1},
              {"id": 2, "name": "wide", "url": "BASE/e.png", "pixelated": false, "width": 2},
              {"id": 70000, "name": "far", "url": "BASE/e.png", "pixelated": true, "width": 1}],
             "atlasList": [{"id": 16, "name": "grid", "url": "BASE/e.png", "pixelated": true, "width": 1,
              "totalIcons": 36, "iconWidth": 16, "iconHeight": 16}],
             "animatedList": [{"id": 64, "name": "anim", "url": "", "width": 1,
              "speed": 86400000, "frames": ["\ue010", "\ue012"]}]}
            """;
    /**
     * Started once by serve and shared by all tests in the run.
     */
    private static HttpServer server;
    /**
     * A count of zero lets send answer at once; a test that swaps in a count of one holds that
     * response until it counts down. Volatile because the server's threads read it.
     */
    private static volatile CountDownLatch slowImage = new CountDownLatch(0);
    private static volatile CountDownLatch slowList = new CountDownLatch(0);

    /**
     * Each test starts from FontConfig's default rather than a type saved by an earlier test.
     */
    @BeforeEach
    void noSavedFont() throws IOException {
        Files.deleteIfExists(FONTS);
    }

    @Test
    void startAppliesTheSavedFontAndIsReachedThroughGlyphHost() throws Exception {
        serve();
        Files.createDirectories(FONTS.getParent());
        // The toggle and flag below are set as FANCY leaves them, so the asserts pass only if
        // loading applied the saved DEFAULT.
        Files.writeString(FONTS, "{\"fontType\":\"DEFAULT\"}");
        ModContext game = new ModContext();
        game.unicodeToggle.pressed = true;
        game.fontRenderer.unicodeFlag = 1;
        game.load();

        // getInstance returns the last ModContext constructed, here game.
        GlyphHost host = ModContext.getInstance();
        assertEquals(FontType.DEFAULT, host.getGlyph().getFontType());
        assertFalse(game.unicodeToggle.pressed);
        assertEquals(0, game.fontRenderer.unicodeFlag);
        await(() -> host.getTexture().getSupportedChars().contains('\ue010'));
    }

    @Test
    void loadsTheServedList() throws Exception {
        CharSet chars = startLoaded().getTexture().getSupportedChars();
        assertTrue(chars.containsAll(List.of('\ue000', '\ue010', '\ue011', '\ue012', '\ue020', '\ue050')), chars.toString());
    }

    @Test
    void findsTheGlyphOfEachKindOfCharacter() throws Exception {
        EmojiManager2 emojis = startLoaded().getTexture();
        assertSame(BuiltInFonts.LEFT_CLICK, emojis.getGlyph('\ue001').glyph);
        assertEquals("plain", emojis.getGlyph('\ue010').glyph.data.name);
        assertInstanceOf(SpriteFont.class, emojis.getGlyph('\ue021'));
        assertInstanceOf(AnimatedFont.class, emojis.getGlyph('\ue050'));
        assertTrue(emojis.contains('\u3405'));
        assertInstanceOf(StandardGlyph.class, emojis.getGlyph('\u3405').glyph);

        assertTrue(emojis.contains('\ue0f0'));
        assertSame(BuiltInFonts.ERROR, emojis.getGlyph('\ue0f0').glyph);
        assertFalse(emojis.contains('a'));
        // Characters outside every source share one glyph object.
        assertSame(emojis.getGlyph('a'), emojis.getGlyph('b'));

        slowList = new CountDownLatch(1);
        ModContext early = new ModContext();
        early.load();
        assertSame(BuiltInFonts.ERROR, early.getTexture().getGlyph('\ue010').glyph);
        slowList.countDown();
        await(() -> early.getTexture().getSupportedChars().contains('\ue050'));
        assertEquals("plain", early.getTexture().getGlyph('\ue010').glyph.data.name);
    }

    @Test
    void drawsAGlyphASpriteAndTheAnimationFrameForTheTime() throws Exception {
        ModContext game = startLoaded();
        EmojiManager2 emojis = game.getTexture();
        // The wide entry drawn at 10,20 advances the pen by 16 and spans x 10 to 26, y 19.5 to
        // 27.5: a 16 by 8 quad.
        String wide = capture(() -> assertEquals(16f, emojis.getGlyph('\ue012').draw(game, 10, 20, false)));
        assertTrue(wide.contains("vertex 10.0,19.5 uv 0.0,0.0\nvertex 10.0,27.5 uv 0.0,1.0\nvertex 26.0,19.5 uv 1.0,0.0"), wide);

        EmojiGlyph2 sprite = emojis.getGlyph('\ue027'); // index 7 of 6 x 6: second column, second row
        // Atlas images load in the background, so this waits until the texture is no longer the
        // error texture.
        await(() -> sprite.getTexture() != EmojiGlyph2.errorTexture);
        // Six 16-pixel icons a row make the grid 96 pixels wide; column 1 starts at pixel 16,
        // inset by 0.01, and row 1 gives the same v.
        float from = (16 + 0.01f) / 96;
        String sprites = capture(() -> sprite.draw(game, 0, 0, false));
        assertTrue(sprites.contains("bind core_font_mod:emoji/provided/atlas_grid"), sprites);
        // A width-1 glyph drawn at 0,0 starts one pixel above the pen.
        assertTrue(sprites.contains("vertex 0.0,-1.0 uv " + from + "," + from), sprites);

        // Days since the epoch, taken modulo 2, pick which of the two frames shows now.
        EmojiGlyph2 frame = emojis.getGlyph(System.currentTimeMillis() / 86400000 % 2 == 0 ? '\ue010' : '\ue012');
        await(() -> frame.getTexture() != EmojiGlyph2.errorTexture);
        String animated = capture(() -> emojis.getGlyph('\ue050').draw(game, 0, 0, false));
        // The trailing space stops a longer texture name from matching.
        assertTrue(animated.contains("bind core_font_mod:emoji/provided/" + frame.glyph.data.name + " "), animated);
    }

    @Test
    void providedImageIsUploadedOnTheFirstDrawAfterItArrived() throws Exception {
        slowImage = new CountDownLatch(1);
        ModContext game = startLoaded();
        EmojiGlyph2 slow = game.getTexture().getGlyph('\ue011');
        String waiting = capture(() -> slow.draw(game, 0, 0, false));
        // Until the image arrives, the glyph binds the error texture from the class path.
        assertTrue(waiting.contains("bind core_font_mod:textures/emoji/error.png"), waiting);

        slowImage.countDown();
        // The loader's image field is set once the download finishes.
        await(() -> ((UrlImageLoader) slow.textureSource).image != null);
        String arrived = capture(() -> slow.draw(game, 0, 0, false));
        // (?s) lets .* cross lines; the upload line must come first, so the image is sent and
        // bound within this one draw.
        assertTrue(arrived.matches("(?s)upload texture \\d+ 16x16\nbind core_font_mod:emoji/provided/slow .*"), arrived);
    }

    @Test
    void nextFontSavesAndAppliesTheType() throws Exception {
        ModContext game = startLoaded();
        // With no saved file the mod starts FANCY and presses the unicode toggle.
        assertTrue(game.unicodeToggle.pressed);
        game.getGlyph().nextFont();
        assertEquals(FontType.DEFAULT, game.getGlyph().getFontType());
        assertFalse(game.unicodeToggle.pressed);
        assertEquals(0, game.fontRenderer.unicodeFlag);
        assertTrue(Files.readString(FONTS).contains("DEFAULT"));

        ModContext restarted = new ModContext();
        restarted.load();
        assertEquals(FontType.DEFAULT, restarted.getGlyph().getFontType());
    }

    @Test
    void pickerHighlightsCopiesAndShowsTheNotice() throws Exception {
        CharPickerScreen picker = new CharPickerScreen(startLoaded().getTexture());
        String hover = capture(() -> picker.drawScreen(12, 3, 0));
        assertTrue(hover.contains("rect 8,1 16,9 #FFFFFFFF"), hover);
        assertEquals("clipboard \ue001 (U+E001)\n", capture(() -> picker.mouseClicked(12, 3, 0)));
        String notice = capture(() -> picker.drawScreen(0, 0, 0));
        // The draw after a click shows the copy notice.
        assertTrue(notice.contains("shadowed text \"Скопировано\""), notice);
    }

    @Test
    void listSkipsAnEmojiOutOfRangeRegistersTheWholeAtlasAndNamesStandardTextures() throws Exception {
        EmojiManager2 emojis = startLoaded().getTexture();
        CharSet chars = emojis.getSupportedChars();
        assertFalse(chars.contains('?'));
        for (char ch = '\ue020'; ch < '\ue020' + 36; ch++) {
            assertTrue(chars.contains(ch));
        }
        assertEquals(5 + 3 + 36 + 1, chars.size());
        assertEquals(new Identifier("core_font_mod", "textures/standard/e_5.png"), emojis.getGlyph('\u3405').getTexture());
    }

    @Test
    void italicOffsetOnlyUnderFancyAndLinearFilterOnlyWhenNotPixelated() throws Exception {
        ModContext game = startLoaded();
        EmojiManager2 emojis = game.getTexture();
        // Under FANCY an italic glyph's top vertex moves half a pixel left; a pixelated entry sets
        // no filter.
        String fancy = capture(() -> emojis.getGlyph('\ue010').draw(game, 0, 0, true));
        assertTrue(fancy.contains("vertex -0.5,-1.0"), fancy);
        assertFalse(fancy.contains("texParameter"), fancy);

        game.getGlyph().nextFont();
        // Under DEFAULT italic adds no offset, and the non-pixelated wide entry sets
        // GL_TEXTURE_MIN_FILTER (10241) to GL_LINEAR (9729).
        String plain = capture(() -> emojis.getGlyph('\ue012').draw(game, 0, 0, true));
        assertTrue(plain.contains("vertex 0.0,-0.5"), plain);
        assertTrue(plain.contains("texParameter 10241 9729"), plain);
    }

    @Test
    void fontConfigIsFancyWithoutAFileAndMovesTheOldOne() throws Exception {
        Files.createDirectories(FONTS.getParent());
        assertEquals(FontType.FANCY, FontConfig.load().getFontType());
        // A file at the older location is read, moved to the new path and removed.
        Path old = Path.of("core_font_mod/config.json");
        Files.createDirectories(old.getParent());
        Files.writeString(old, "{\"fontType\":\"DEFAULT\"}");
        assertEquals(FontType.DEFAULT, FontConfig.load().getFontType());
        assertTrue(Files.exists(FONTS));
        assertFalse(Files.exists(old));
    }

    @Test
    void pickerWrapsRowsPast256AndIgnoresClicksOutsideEntries() throws Exception {
        CharPickerScreen picker = new CharPickerScreen(startLoaded().getTexture());
        // x 260 falls in the first row's cell from 256 to 264; y 14 falls in the second row, 11 to
        // 19, ten pixels below the first.
        String rows = capture(() -> picker.drawScreen(260, 3, 0));
        assertTrue(rows.contains("rect 256,1 264,9"), rows);
        rows = capture(() -> picker.drawScreen(4, 14, 0));
        assertTrue(rows.contains("rect 0,11 8,19"), rows);
        // A click outside every entry prints nothing.
        assertEquals("", capture(() -> picker.mouseClicked(300, 100, 0)));
    }

    /**
     * Starts the stand-in game with the mod loaded, and waits for its emoji list.
     */
    private static ModContext startLoaded() throws Exception {
        serve();
        ModContext game = new ModContext();
        game.load();
        await(() -> game.getTexture().getSupportedChars().contains('\ue050'));
        return game;
    }

    private static synchronized void serve() throws IOException {
        // Later calls keep the first server, its port and the property.
        if (server != null) {
            return;
        }
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", image);
        server.createContext("/emojis.json", exchange -> send(exchange, slowList, LIST.replace("BASE", base).getBytes(UTF_8)));
        server.createContext("/e.png", exchange -> send(exchange, image.toByteArray()));
        server.createContext("/slow.png", exchange -> send(exchange, slowImage, image.toByteArray()));
        server.start();
        // The mod reads its list address from this property, so it is set before the tests load
        // the mod.
        System.setProperty("core_font_mod.emojiUrl", base + "/emojis.json");
    }

    private static void send(HttpExchange exchange, CountDownLatch after, byte[] body) throws IOException {
        try {
            // After 10 seconds it answers anyway, so a latch that is never counted down cannot
            // hang the request.
            after.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        send(exchange, body);
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 checks 50 ms apart, about 10 seconds, before the final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * @return What the stand-ins printed while the action ran.
     */
    private static String capture(Runnable action) {
        // The printers write to System.out, so this swaps in a buffer and restores the console in
        // finally, even when an assertion inside throws.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return out.toString(UTF_8);
    }
}
