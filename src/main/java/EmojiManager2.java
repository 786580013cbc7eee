/*
 * Maps characters to cached, drawable emoji glyphs. The constructor creates a loader bound to this
 * manager and starts its load; a failure is logged rather than propagated. getGlyph asks the
 * loader for a character's model, returns a shared error glyph when there is none, and otherwise
 * creates and caches one EmojiGlyph2 per character. contains and getSupportedChars delegate to the
 * loader.
 */
import it.unimi.dsi.fastutil.chars.Char2ObjectMap;
import it.unimi.dsi.fastutil.chars.Char2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.chars.CharSet;

import java.util.function.Consumer;

public class EmojiManager2 {
    private final EmojiManager loader;
    /**
     * Entries are never removed, so each character keeps one glyph instance, along with its
     * texture state, across calls.
     */
    private final Char2ObjectMap<EmojiGlyph2> glyphMap = new Char2ObjectOpenHashMap<>();
    private final EmojiGlyph2 fallbackGlyph;
    private final Font textureManager;

    public EmojiManager2(Font manager) {
        this.loader = new EmojiManager(this);
        this.textureManager = manager;
        // Shared by every character whose model is missing or is the error model; it is never
        // stored in glyphMap.
        this.fallbackGlyph = new EmojiGlyph2(manager, BuiltInFonts.ERROR);
        this.loader.load().exceptionally(e -> {
            try {
                ModContext.LOGGER.error("Could not reload emojis", e);
                // Returning null completes the recovered future with null instead of the
                // exception.
                return null;
            } catch (Throwable error) {
                reportError(error);
                throw error;
            }
        });
    }

    // Passes a failure to the globally installed error handler, if any.
    @SuppressWarnings("unchecked")
    private static void reportError(Throwable error) {
        Object handler = ErrorHandlerHolder.handler;
        if (handler != null) {
            ((Consumer<Throwable>) handler).accept(error);
        }
    }

    public boolean contains(char codepoint) {
        try {
            return this.loader.isEmoji(codepoint);
        } catch (Throwable error) {
            reportError(error);
            throw error;
        }
    }

    public EmojiGlyph2 getGlyph(char codepoint) {
        try {
            final EmojiGlyph glyph = this.loader.getGlyph(codepoint);
            if (glyph == null || glyph == BuiltInFonts.ERROR) {
                return this.fallbackGlyph;
            }
            // The glyph is created only on the first request for a codepoint; once an entry
            // exists, the model looked up on later calls is ignored.
            return this.glyphMap.computeIfAbsent(codepoint, innerCodepoint -> {
                try {
                    return glyph.createGlyph(this.textureManager, innerCodepoint);
                } catch (Throwable error) {
                    reportError(error);
                    throw error;
                }
            });
        } catch (Throwable error) {
            reportError(error);
            throw error;
        }
    }

    public CharSet getSupportedChars() {
        try {
            return this.loader.getCharacters();
        } catch (Throwable error) {
            reportError(error);
            throw error;
        }
    }
}
