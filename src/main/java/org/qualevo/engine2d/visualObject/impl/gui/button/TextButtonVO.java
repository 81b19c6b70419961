/*
 * Drawn button whose content is a TextContent built from the given text, with setters that forward
 * font, colours and text to it.
 */
package org.qualevo.engine2d.visualObject.impl.gui.button;

import java.awt.Color;
import java.awt.Font;

import org.qualevo.engine2d.visualObject.impl.gui.button.contents.TextContent;

public class TextButtonVO extends DrawnButtonVO {

    public TextButtonVO(String text,
            double x, double y, double width, double height) {
        super(x, y, width, height);
        this.content = new TextContent(text);
    }

    /**
     * Each setter casts content to TextContent, so after setContent with another IContent type the
     * cast throws ClassCastException.
     */
    public final void setFont(Font font) {
        ((TextContent) content).setFont(font);
    }

    public final void setFontColor(Color fontColor) {
        ((TextContent) content).setFontColor(fontColor);
    }

    public final void setFontColorHighlighted(Color fontColorHighlighted) {
        ((TextContent) content).setFontColorHighlighted(fontColorHighlighted);
    }

    public final void setText(String text) {
        ((TextContent) content).setText(text);
    }
}
