/*
 * Draws one cell of a sprite-sheet atlas as an 8 by 8 textured quad. The constructor adopts the
 * atlas location and texture, links that texture back to this glyph, registers both with the font
 * and marks the glyph loaded. draw maps the index to a grid cell and emits its vertices, or uses
 * the inherited drawing while the error texture is in use.
 */
import org.lwjgl.opengl.GL11;

/**
 * Represents a character rendered from a predefined sprite sheet/atlas.
 * This is used for static spritesheet emojis.
 * <p>
 * This class handles drawing a specific sprite from a texture atlas based on its index.
 *
 */
public class SpriteFont extends EmojiGlyph2 {

    private int index;

    public SpriteFont(Font font, AtlasEmoji emoji, int index) {
        super(font, emoji);

        this.index = index;

        texture = emoji.getAtlasLocation();
        textureSource = emoji.getAtlasTexture();
        emoji.getAtlasTexture().glyph = this;

        font.register(texture, textureSource);
        loaded = true;
    }

    @Override
    public float draw(ModContext modContext, float x, float y, boolean italic) {
        Identifier texture = getTexture();
        if (texture == errorTexture) return super.draw(modContext, x, y, italic);

        y -= 1; // draw one pixel higher

        AtlasEmoji emoji = (AtlasEmoji) this.glyph;
        SpriteSheetEmoji spriteSheetEmoji = (SpriteSheetEmoji) emoji.data;

        int textureWidth = emoji.getWidth();
        int textureHeight = emoji.getHeight();
        float widthEmoji = 8;
        float heightEmoji = 8;

        modContext.getTextureManager().bindTexture(texture);

        // Cells are numbered row by row: with 4 columns and 16-pixel icons, index 6 is column 2,
        // row 1, so spriteX is 32 and spriteY is 16.
        float spriteX = index % emoji.getColumn() * spriteSheetEmoji.getIconWidth();
        float spriteY = index / emoji.getColumn() * spriteSheetEmoji.getIconHeight();

        // The cell is divided by the atlas size to get texture coordinates, and the small offsets
        // pull the sampled area slightly inside the cell's edges.
        float charX0 = (spriteX + 0.01f) / textureWidth;
        float charY0 = (spriteY + 0.01f) / textureHeight;
        float charX1 = (spriteX + spriteSheetEmoji.getIconWidth() - 0.1f) / textureWidth;
        float charY1 = (spriteY + spriteSheetEmoji.getIconHeight() - 0.25f) / textureHeight;

        Tessellator tessellator = modContext.tessellator;
        VertexBuffer buffer = tessellator.getBuffer();

        // The vertex order top-left, bottom-left, top-right, bottom-right makes the strip cover
        // the quad as two triangles.
        buffer.begin(GL11.GL_TRIANGLE_STRIP, VertexFormats.POSITION_TEX);
        buffer.pos(x, y, 0.0).tex(charX0, charY0).endVertex();
        buffer.pos(x, y + heightEmoji, 0.0).tex(charX0, charY1).endVertex();
        buffer.pos(x + widthEmoji, y, 0.0).tex(charX1, charY0).endVertex();
        buffer.pos(x + widthEmoji, y + heightEmoji, 0.0).tex(charX1, charY1).endVertex();
        tessellator.draw();

        return widthEmoji;
    }

}
