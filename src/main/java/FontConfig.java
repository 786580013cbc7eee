/*
 * Persists the chosen font type as JSON in config/fonts.json through the shared Gson instance.
 * load runs first, moving an older config file into place and then reading it. If no file exists
 * or reading fails, it falls back to a fresh default instance. save writes the whole object back.
 */
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class FontConfig {
    private static final File configFile = new File("config/fonts.json");

    @SerializedName("fontType")
    private FontType fontType = FontType.FANCY;

    public static FontConfig load() {
        // Moves the old file to the new path before the existence check, so it is read on this
        // call. The boolean result is ignored, so a missing old file does nothing.
        new File("core_font_mod/config.json").renameTo(configFile);
        if (configFile.isFile()) {
            try (BufferedReader reader = Files.newBufferedReader(configFile.toPath(), StandardCharsets.UTF_8)) {
                return Services.gson.fromJson(reader, FontConfig.class);
            } catch (IOException ex) {
                // A read failure is only logged, and control falls through to return the defaults.
                ModContext.LOGGER.warn("Could not read font configuration", ex);
            }
        }
        return new FontConfig();
    }

    public void save() {
        // Creates only the one parent directory level. The result is ignored, so an existing
        // directory is fine.
        configFile.getParentFile().mkdir();
        // CREATE together with TRUNCATE_EXISTING replaces any earlier content completely rather
        // than appending.
        try (BufferedWriter writer = Files.newBufferedWriter(configFile.toPath(), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
            Services.gson.toJson(this, writer);
        } catch (IOException ex) {
            ModContext.LOGGER.error("Could not save fonts configuration", ex);
        }
    }

    public FontType getFontType() {
        return this.fontType;
    }

    public void setFontType(FontType fontType) {
        this.fontType = fontType;
    }
}
