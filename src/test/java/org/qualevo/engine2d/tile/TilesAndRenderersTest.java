/*
 * Checks tile drawing and offscreen rendering by reading pixel colours back from the images they
 * produce. The tile tests place a sheet-backed tile element in a TileManager and let a TileScreen
 * paint the manager's cells into its image. The renderer test stacks Square objects by draw
 * priority, deletes one through canDelete, and then changes scale and x offset. The sheet is red
 * except for a green band, so a wrong source offset or cell placement shows up as a red or black
 * pixel.
 */
package org.qualevo.engine2d.tile;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;
import org.qualevo.engine2d.physics.objects.SelfDeletableObject;
import org.qualevo.engine2d.tile.eltImpl.ImageTileElt;
import org.qualevo.engine2d.tile.eltImpl.RotatedImageTileElt;
import org.qualevo.engine2d.tile.eltImpl.Rotation;
import org.qualevo.engine2d.visualObject.PVOImpl;
import org.qualevo.engine2d.visualObject.impl.BufferedImageVO;
import org.qualevo.engine2d.voRenderer.OffscreenVORenderer;
import org.qualevo.engine2d.voRenderer.PrioritizedOffscreenVORenderer;

public class TilesAndRenderersTest {

    /** A sheet of 4 by 2 pixel tiles one pixel apart: tile (1, 0) starts at x 5 and is green. */
    static BufferedImage sheet() {
        BufferedImage sheet = new BufferedImage(10, 3, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 3; y++) {
                // Only columns 5 to 8 are green, a band four pixels wide; every other pixel in all
                // three rows is red.
                sheet.setRGB(x, y, x >= 5 && x < 9 ? Color.GREEN.getRGB() : Color.RED.getRGB());
            }
        }
        return sheet;
    }

    /**
     * Returns the same element it was given, so a caller can cast it back to its subtype. setX(1)
     * selects the tile that the sheet comment places at x 5, so a correctly cut tile is all green.
     */
    static ImageTileElt elt(ImageTileElt elt) {
        elt.setImage(sheet());
        elt.setX(1);
        return elt;
    }

    /** A filled square of one colour. */
    static class Square extends PVOImpl implements SelfDeletableObject {
        final Color color;
        boolean gone;

        Square(int priority, Color color) {
            super(priority);
            this.color = color;
        }

        @Override
        public void drawVisualization(Graphics2D g2d, int animNo, double scale) {
            g2d.setColor(color);
            g2d.fillRect(0, 0, 10, 10);
        }

        @Override
        public boolean contains(int x, int y) {
            return false;
        }

        @Override
        public boolean isVisible(int absx, int absy, int xsize, int ysize) {
            return true;
        }

        @Override
        public boolean canDelete() {
            return gone;
        }
    }

    @Test
    public void tileScreenRendersTheTilesOfItsManager() {
        // Tiles are 4 by 2 pixels, so cell (2, 1) covers x 8 to 11 and y 2 to 3; (8, 2) and (11,
        // 3) are its corners and (12, 2) is the first pixel past it.
        TileManager manager = new TileManager(4, 2);
        manager.addTileElt(2, 1, elt(new ImageTileElt()));
        assertEquals(1, manager.getTile(2, 1).getTileElts().size());
        TileScreen screen = new TileScreen(manager, 0, 0, 20, 10);
        screen.updateTile();
        BufferedImage image = screen.getImage();
        assertEquals(Color.GREEN.getRGB(), image.getRGB(8, 2));
        assertEquals(Color.GREEN.getRGB(), image.getRGB(11, 3));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(12, 2));
        // After removal a redraw must clear the cell back to the black background rather than keep
        // the old pixels.
        manager.removeTile(2, 1);
        screen.updateTile();
        assertEquals(Color.BLACK.getRGB(), screen.getImage().getRGB(8, 2));
    }

    @Test
    public void rotatedTileStaysInItsCell() {
        RotatedImageTileElt elt = (RotatedImageTileElt) elt(new RotatedImageTileElt());
        elt.setAngle(Rotation.R180);
        TileManager manager = new TileManager(4, 2);
        manager.addTileElt(2, 2, elt);
        TileScreen screen = new TileScreen(manager, 0, 0, 20, 10);
        screen.updateTile();
        BufferedImage image = screen.getImage();
        // Cell (2, 2) covers x 8 to 11 and y 4 to 5; a 180 degree turn must keep the whole green
        // band inside those pixels, and (5, 3) outside the cell stays black.
        for (int x = 8; x <= 11; x++) {
            assertEquals("turned tile at " + x, Color.GREEN.getRGB(), image.getRGB(x, 4));
            assertEquals("turned tile at " + x, Color.GREEN.getRGB(), image.getRGB(x, 5));
        }
        assertEquals(Color.BLACK.getRGB(), image.getRGB(5, 3));
    }

    @Test
    public void offscreenRenderersDrawByPriorityAndDropDeletedObjects() {
        OffscreenVORenderer renderer = new PrioritizedOffscreenVORenderer(20, 20);
        Square top = new Square(5, Color.RED);
        Square bottom = new Square(1, Color.BLUE);
        renderer.addVisualObject(top);
        renderer.addVisualObject(bottom);
        // The priority 5 red square is drawn over the priority 1 blue one.
        assertEquals(Color.RED.getRGB(), renderer.render().getRGB(5, 5));
        // A render after canDelete turns true drops the square, so blue shows and one object is
        // left.
        top.gone = true;
        renderer.render();
        assertEquals(Color.BLUE.getRGB(), renderer.render().getRGB(5, 5));
        assertEquals(1, renderer.getVisualObjects().size());
        renderer.setScale(2);
        renderer.setModx(5);
        renderer.addVisualObject(new BufferedImageVO(sheet(), 12, 0));
        // The expected pixels fit (x + modx) * scale: the blue square runs from (0 + 5) * 2 = 10
        // to 29, and the sheet at x 12 starts at (12 + 5) * 2 = 34 with red pixels.
        BufferedImage scaled = renderer.render();
        assertEquals(40, scaled.getWidth());
        assertEquals(Color.BLUE.getRGB(), scaled.getRGB(29, 19));
        // The mask drops the alpha byte, so the check passes for an opaque black or a fully
        // transparent pixel.
        assertEquals(0, scaled.getRGB(31, 19) & 0xffffff);
        assertEquals("an object in the right half is drawn", Color.RED.getRGB(), scaled.getRGB(35, 1));
    }
}
