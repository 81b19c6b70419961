/*
 * Checks that button clicks reach the handlers with their point and pressed flag, and that a
 * button's hit area follows setPosition. It also checks that highlighting switches a text button
 * to its second pair of colours and an image button away from its plain image.
 */
package org.qualevo.engine2d.visualObject.impl.gui.button;

import static org.junit.Assert.*;
import static org.qualevo.engine2d.TestSupport.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.qualevo.engine2d.action.ClickActionInfo;
import org.qualevo.engine2d.image.ImageStore;

public class ButtonsTest {

    @Test
    public void clicksReachTheHandlersWithPointAndPressedFlag() {
        DrawnButtonVO button = new DrawnButtonVO(10, 10, 40, 20);
        List<ClickActionInfo> left = new ArrayList<>();
        List<ClickActionInfo> right = new ArrayList<>();
        // A click before any handler is set must not fail and is not recorded, so the left list
        // later holds one entry.
        button.leftClicked(true, 15, 15);
        button.setLeftClickActionHindler(left::add);
        button.setRightClickActionHindler(right::add);
        button.leftClicked(true, 20, 25);
        button.rightClicked(false, 30, 12);
        assertEquals(1, left.size());
        assertEquals(20, left.get(0).getX());
        assertEquals(25, left.get(0).getY());
        assertTrue(left.get(0).isPressed());
        assertFalse(right.get(0).isPressed());
        // A 40 by 20 button at (10, 10) covers x up to 49 and y up to 29.
        assertTrue(button.contains(49, 29));
        button.setPosition(60, 60);
        assertFalse(button.contains(20, 25));
    }

    @Test
    public void highlightChangesTheLook() {
        TextButtonVO text = new TextButtonVO("OK", 10, 10, 40, 20);
        text.setColors(Color.RED, Color.BLACK, Color.GREEN, Color.BLUE);
        // Each render starts afresh, so the first two colours must show while the button is not
        // highlighted and the last two once it is.
        assertEquals(Color.RED.getRGB(), render(text).getRGB(10, 15));
        assertEquals(Color.BLACK.getRGB(), render(text).getRGB(30, 15));
        text.highlighted(true);
        assertEquals(Color.GREEN.getRGB(), render(text).getRGB(10, 15));
        assertEquals(Color.BLUE.getRGB(), render(text).getRGB(45, 15));

        ImageStore.ImageInfo plain = ImageStore.storeImage("/frames.png");
        ImageStore.ImageInfo other = ImageStore.storeImage("/frames.png", 2, 2);
        ImageButtonVO image = new ImageButtonSVO(plain, other, 5, 5);
        assertEquals(Color.BLUE.getRGB(), render(image).getRGB(5, 12));
        image.highlighted(true);
        assertNotEquals(Color.BLUE.getRGB(), render(image).getRGB(5, 12));
    }
}
