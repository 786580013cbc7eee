/*
 * Renders one emoji glyph as a textured quad and decides which texture it uses. ensureLoaded picks
 * the texture once per instance from the glyph's source: a numbered standard image, a named
 * built-in image, or, for any other source, a URL-backed loader registered with the font.
 * getTexture, called from draw, returns the shared error texture until that loader reports ready,
 * and it carries out a pending GL texture delete. Most methods and the static initializer pass any
 * throwable to the global error handler before rethrowing it.
 */
import org.lwjgl.opengl.GL11;

import java.util.function.Consumer;

public class EmojiGlyph2 {
  public static final Identifier errorTexture;
  protected final Font font;
  public final EmojiGlyph glyph;
  /**
   * Defaults to the shared error texture until ensureLoaded replaces it.
   */
  Identifier texture = errorTexture;
  protected LoadableTexture textureSource;
  /**
   * When true, the next getTexture call deletes the loader's GL texture and clears this flag.
   */
  boolean textureDeletePending;
  protected boolean loaded = false;

  public EmojiGlyph2(Font font, EmojiGlyph model) {
    this.font = font;
    this.glyph = model;
  }

  // Passes a failure to the globally installed error handler, if any.
  @SuppressWarnings("unchecked")
  private static void reportError(Throwable error) {
    Object handler = ErrorHandlerHolder.handler;
    if (handler != null) {
      ((Consumer<Throwable>) handler).accept(error);
    }
  }

  public static Identifier loadEmojiTexture(String emoji) {
    try {
      return new Identifier(FontMod.MOD_ID, "textures/emoji/" + emoji + ".png");
    } catch (Throwable error) {
      reportError(error);
      // Rethrowing the caught Throwable compiles without a throws clause because the try body can
      // only throw unchecked exceptions.
      throw error;
    }
  }

  public static Identifier loadStandardTexture(int id) {
    try {
      return new Identifier(FontMod.MOD_ID, "textures/standard/e_" + id + ".png");
    } catch (Throwable error) {
      reportError(error);
      throw error;
    }
  }

  public void ensureLoaded() {
    try {
      // loaded is set only after a texture has been chosen, so a throw leaves it false and the
      // next call tries again.
      if (loaded) { return; }
      if (this.glyph.source == EmojiSource.Standard) {
        // Standard ids are offset by the range start, so an id equal to rangeStart maps to e_0.png
        // and rangeStart + 5 maps to e_5.png.
        this.texture = loadStandardTexture(((StandardGlyph) this.glyph).id - EmojiSource.Standard.rangeStart);
      }
      else if (this.glyph.source == EmojiSource.BuiltIn) {
        this.texture = loadEmojiTexture(this.glyph.data.name);
      }
      else {
        this.texture = new Identifier(FontMod.MOD_ID, "emoji/provided/" + this.glyph.data.name);
        this.textureSource = new UrlImageLoader(this.glyph.data.url, this.texture);
        ((UrlImageLoader) this.textureSource).glyph = this;
        // Once the loader is registered under this identifier, getTexture returns the error
        // texture until the loader reports ready.
        this.font.register(this.texture, this.textureSource);
      }
      loaded = true;
    } catch (Throwable error) {
      reportError(error);
      throw error;
    }
  }

  public Identifier getTexture() {
    try {
      ensureLoaded();
      // Only URL-loaded glyphs have a textureSource, so standard and built-in glyphs skip this
      // readiness check.
      if (this.textureSource != null && !this.textureSource.isReady())
      { return errorTexture; }
      if (this.textureDeletePending) {
        if (this.textureSource != null)
        { ((BaseTexture) this.textureSource).deleteGlTexture(); }
        this.textureDeletePending = false;
      }
      return this.texture;
    } catch (Throwable error) {
      reportError(error);
      throw error;
    }
  }

  public float draw(ModContext modContext, float x, float y, boolean italic) {
    try {
      float scale = this.glyph.data.width;
      // A width of 1 gives an 8-unit quad and a width of 2 gives 16; the returned advance grows in
      // the same way.
      float width = 8.0f * scale;
      float height = 8.0f;

      modContext.getTextureManager().bindTexture(this.getTexture());

      // The texture width scales too, so u2 works out to 16*scale/(16*scale) = 1 and v2 to 1,
      // which maps the full texture across the quad for any nonzero width.
      float texWidth = 16.0f * scale;
      float texHeight = 16.0f;

      float u1 = 0.0f / texWidth;
      float v1 = 0.0f / texHeight;
      float u2 = 16f * scale / texWidth;
      float v2 = 16f / texHeight;

      float xOffset = 0f; // italic draw offset
      // Vertices are offset by -0.5 in y; italic text in the fancy font type adds a further 0.5
      // offset on both axes, so x shifts by -0.5 and y by -1.
      float yOffset = 0.5f;
      if (italic && modContext.getGlyph().getFontType() == FontType.FANCY) {
        xOffset += 0.5f;
        yOffset += 0.5f;
      }

      boolean nearestFilter = this.glyph.data.pixelated;
      // Unless the glyph is pixelated, blending and linear filtering are switched on for smooth
      // scaling and switched back after the quad. Alpha is enabled in both cases and left on.
      if (!nearestFilter) { GlHelper.enableBlend(); }
      GlHelper.enableAlpha();
      if (!nearestFilter) {
        GlHelper.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GlHelper.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
      }
      // The corners are emitted as top-left, bottom-left, top-right, bottom-right, so the strip
      // covers the rectangle with two triangles.
      GlHelper.glBegin(GL11.GL_TRIANGLE_STRIP);
      GlHelper.glTexCoord2f(u1, v1);
      GlHelper.glVertex3f(x - xOffset, y - yOffset, 0.0f);
      GlHelper.glTexCoord2f(u1, v1 + v2);
      GlHelper.glVertex3f(x - xOffset, y + height - yOffset, 0.0f);
      GlHelper.glTexCoord2f(u1 + u2, v1);
      GlHelper.glVertex3f(x - xOffset + width, y - yOffset, 0.0f);
      GlHelper.glTexCoord2f(u1 + u2, v1 + v2);
      GlHelper.glVertex3f(x - xOffset + width, y + height - yOffset, 0.0f);
      GlHelper.glEnd();
      if (!nearestFilter) {
        GlHelper.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GlHelper.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GlHelper.disableBlend();
      }
      // The advance leaves out the italic offset.
      return width;
    } catch (Throwable error) {
      reportError(error);
      throw error;
    }
  }

  static {
    try {
      // Built once at class initialization; the instance field initializer reads it, so every
      // glyph starts with this identifier.
      errorTexture = EmojiGlyph2.loadEmojiTexture("error");
    } catch (Throwable error) {
      reportError(error);
      throw error;
    }
  }
}
