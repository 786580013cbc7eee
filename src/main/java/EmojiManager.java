/*
 * Keeps lookup tables of emoji glyphs: built-in ones registered at construction, provided ones
 * fetched as JSON from a URL and registered later, and standard ones created on first lookup.
 * load() runs fetch and registration through Services.execute, retries failures every 10 seconds
 * for up to six attempts, and then completes the returned future. getGlyph sorts a character by
 * source range, sending standard characters to a per-character cache and the rest to the glyph
 * map. The glyph map is a synchronized view, and provided emojis are written to it from the
 * background task.
 */
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.xdark.feder.IOUtil;

import it.unimi.dsi.fastutil.chars.Char2ObjectMap;
import it.unimi.dsi.fastutil.chars.Char2ObjectMaps;
import it.unimi.dsi.fastutil.chars.Char2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.chars.CharSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Controller of default, built-in and provided emojis.
 */
public final class EmojiManager {

    private static final Gson gson = new Gson();

    // Non-standard emojis only
    private final Char2ObjectMap<EmojiGlyph> glyphs = Char2ObjectMaps.synchronize(new Char2ObjectOpenHashMap<>());
    // Standard emojis get their own little instances
    private final Char2ObjectMap<StandardGlyph> customGlyphs = new Char2ObjectOpenHashMap<>();
    // Name index
    private final Map<String, EmojiGlyph> nameIndex = new HashMap<>();
    /**
     * Used only to build AnimatedGlyph instances for provided animated emojis.
     */
    private final EmojiManager2 provider;

    public EmojiManager(EmojiManager2 provider) {
        // Built-in glyphs are registered before any fetch, so they stay available even if loading
        // never succeeds.
        for (EmojiGlyph glyph : BuiltInFonts.ALL) {
            glyph.register(glyphs, nameIndex);
        }

        this.provider = provider;
    }

    /**
     * Checks whether character is emoji.
     *
     * @param ch Character to check.
     * @return {@code true} if is emoji,
     * {@code false} otherwise.
     */
    public boolean isEmoji(char ch) {
        // Tests range membership only, so a character can count as emoji without any registered
        // glyph.
        return EmojiSource.Standard.contains(ch) || EmojiSource.BuiltIn.contains(ch) || EmojiSource.Provided.contains(ch);
    }

    /**
     * Checks whether character is standard emoji.
     *
     * @param ch Character to check.
     * @return {@code true} if is emoji,
     * {@code false} otherwise.
     */
    public boolean isStandard(char ch) {
        return EmojiSource.Standard.contains(ch);
    }

    /**
     * @return Set of characters which have emoji glyphs.
     */
    public CharSet getCharacters() {
        // Holds only built-in and provided characters, because standard glyphs live in
        // customGlyphs.
        return glyphs.keySet();
    }

    private List<Emoji> fetchEmojiList() throws IOException {
        // A system property can override the default emoji list URL.
        URLConnection connection = new URL(System.getProperty("core_font_mod.emojiUrl", GlyphConstants.EMOJI_URL)).openConnection();
        // The 3 second limits make a stalled server fail this attempt, which lets the retry logic
        // take over instead of blocking the worker.
        connection.setReadTimeout(3_000);
        connection.setConnectTimeout(3_000);

        List<Emoji> list = new ArrayList<>();
        try (BufferedReader reader = IOUtil.toBufferedReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject data = gson.fromJson(reader, JsonObject.class);
            // If "emojiList" is missing, getAsJsonArray yields null and the loop throws, which
            // counts as a failed attempt and is retried.
            for (JsonElement el : data.getAsJsonArray("emojiList")) {
                list.add(gson.fromJson(el.getAsJsonObject(), Emoji.class));
            }
            // Optional lists are parsed into subclasses so that registerEmojis can choose the
            // glyph type with instanceof.
            if (data.has("atlasList")) {
                for (JsonElement el : data.getAsJsonArray("atlasList")) {
                    list.add(gson.fromJson(el.getAsJsonObject(), SpriteSheetEmoji.class));
                }
            }
            if (data.has("animatedList")) {
                for (JsonElement el : data.getAsJsonArray("animatedList")) {
                    list.add(gson.fromJson(el.getAsJsonObject(), AnimatedEmoji.class));
                }
            }
        }

        return list;
    }

    /**
     * Emojis outside the emoji ranges are logged and skipped. A later emoji with the same
     * character or name replaces the earlier entry.
     */
    private void registerEmojis(List<Emoji> emojis) {
        for (Emoji emoji : emojis) {
            EmojiGlyph glyph;
            if (emoji instanceof AnimatedEmoji) {
                glyph = new AnimatedGlyph((AnimatedEmoji) emoji, EmojiSource.Provided, provider);
                if (!isEmoji(glyph.getCodePoint())) {
                    ModContext.LOGGER.warn("Unknown animated emoji: {}", (int) glyph.getCodePoint());
                    continue;
                }
            } else if (emoji instanceof SpriteSheetEmoji) {
                glyph = new AtlasEmoji((SpriteSheetEmoji) emoji, EmojiSource.Provided);
                // For an atlas, both the first code point and the one totalIcons above it must
                // fall in an emoji range.
                if (!isEmoji(glyph.getCodePoint()) || !isEmoji((char) (glyph.getCodePoint() + ((SpriteSheetEmoji) emoji).totalIcons))) {
                    ModContext.LOGGER.warn("Unknown atlas emoji: {}", (int) glyph.getCodePoint());
                    continue;
                }
            } else {
                glyph = new EmojiGlyph(emoji, EmojiSource.Provided);
                if (!isEmoji(glyph.getCodePoint())) {
                    ModContext.LOGGER.warn("Unknown emoji: {}", (int) glyph.getCodePoint());
                    continue;
                }
            }

            glyph.register(glyphs, nameIndex);
        }
    }

    /**
     * Attempts are numbered 0 to 5. This guard stops any call past the sixth.
     */
    private void loadWithRetry(CompletableFuture<Void> latch, int times) {
        if (times >= 6) {
            return;
        }

        Services.execute(() -> {
            try {
                registerEmojis(fetchEmojiList());
                // The future completes only after registration, so waiters see the new glyphs.
                latch.complete(null);
            } catch (Exception ex) {
                // Failures at times 0 to 4 schedule the next attempt 10 seconds later. A failure
                // at times 5, the sixth attempt, fails the future with that exception.
                if (times == 5) {
                    latch.completeExceptionally(ex);
                    return;
                }

                Services.scheduler.schedule(() -> loadWithRetry(latch, times + 1), 10, TimeUnit.SECONDS);
            }
        });
    }

    /**
     * Fetches new emoji data and registers it.
     *
     * @return Latch which completes once this operation finishes.
     */
    public CompletableFuture<Void> load() {
        // Completion comes from the background task, so callers must wait on the future before
        // relying on provided glyphs.
        CompletableFuture<Void> cf = new CompletableFuture<>();
        loadWithRetry(cf, 0);

        return cf;
    }

    /**
     * Gets an emoji glyph.
     *
     * @param ch Emoji unicode character.
     * @return Emoji glyph. May be {@code null} if character is not emoji.
     */
    public EmojiGlyph getGlyph(char ch) {
        if (!isEmoji(ch)) {
            return null;
        }

        // Standard glyphs are built lazily and cached, so repeated lookups of one character return
        // the same instance.
        if (isStandard(ch)) {
            StandardGlyph glyph = customGlyphs.get(ch);
            if (glyph != null) {
                return glyph;
            }

            glyph = new StandardGlyph(ch);
            customGlyphs.put(ch, glyph);

            return glyph;
        }

        // A character in a built-in or provided range with no registered glyph gets the ERROR
        // glyph, so null is returned only for characters that are not emoji.
        EmojiGlyph glyph = glyphs.get(ch);
        if (glyph == null) {
            // Fail safe for characters in range without a registered glyph
            return BuiltInFonts.ERROR;
        }

        return glyph;
    }
}
