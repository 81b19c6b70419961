/*
 * Button content that draws one string in one of two colours, chosen by the highlighted flag. Font
 * and colours start with defaults that the constructors and setters can replace.
 */
package org.qualevo.engine2d.visualObject.impl.gui.button.contents;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import org.qualevo.engine2d.canvas.DrawUtils;
import org.qualevo.engine2d.visualObject.impl.gui.eltContent.IContent;

public class TextContent implements IContent {

    String text = "";
    Color fontColor = Color.LIGHT_GRAY;
    Color fontColorHighlighted = Color.WHITE;
    /**
     * Each instance gets its own 12-point plain SansSerif font unless one is passed in.
     */
    Font font = new Font("SansSerif", Font.PLAIN, 12);

    public TextContent(String text) {
        this.text = text;
    }

    /**
     * The highlighted colour keeps its default of white here and in the three-argument form.
     */
    public TextContent(String text, Color fontColor) {
        this.text = text;
        this.fontColor = fontColor;
    }

    public TextContent(String text, Color fontColor, Font font) {
        this.text = text;
        this.fontColor = fontColor;
        this.font = font;
    }

    @Override
    public void drawSelf(Graphics2D g2d, double x, double y, double w, double h, boolean highlighted) {
        g2d.setColor(highlighted ? fontColorHighlighted : fontColor);
        g2d.setFont(font);
        // Only x and y place the text, and the font's size is passed along with the BOTTOM
        // position; w and h are not used.
        DrawUtils.drawString(g2d, text, x, y, font.getSize2D(), DrawUtils.DrawStringPosition.BOTTOM);
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final Color getFontColor() {
        return fontColor;
    }

    public final void setFontColor(Color fontColor) {
        this.fontColor = fontColor;
    }

    public final Font getFont() {
        return font;
    }

    public final void setFont(Font font) {
        this.font = font;
    }

    public final Color getFontColorHighlighted() {
        return fontColorHighlighted;
    }

    public final void setFontColorHighlighted(Color fontColorHighlighted) {
        this.fontColorHighlighted = fontColorHighlighted;
    }
}
