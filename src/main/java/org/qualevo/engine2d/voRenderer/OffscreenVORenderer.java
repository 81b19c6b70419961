/*
 * Draws a list of visual objects into a new offscreen ARGB image on each render call, filling the
 * background first. Objects are painted in list order. Static objects use an unscaled, unshifted
 * transform, while the rest are scaled by scale and shifted by modx and mody. The object list is
 * state shared with callers and subclasses, guarded by synchronizing on the list itself.
 * Self-deletable objects that report they can be deleted are dropped from the list at the end of
 * the pass that found them.
 */
package org.qualevo.engine2d.voRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.qualevo.engine2d.canvas.LastUsedTransform;
import org.qualevo.engine2d.physics.objects.SelfDeletableObject;
import org.qualevo.engine2d.visualObject.StaticVisualObject;
import org.qualevo.engine2d.visualObject.VisualObject;

public class OffscreenVORenderer implements VORenderer {

    /**
     * Drawing order follows this list's order; every method here that changes or walks it
     * synchronizes on the list object, and the sorting subclass locks it the same way.
     */
    protected List<VisualObject> visualObjects;
    Color bgColor = Color.BLACK;
    /**
     * Animation frame passed to each drawVisualization call; render(int) overwrites it, so later
     * render() calls reuse the last frame given.
     */
    private int animNo = 0;
    private int width = 0;
    private int height = 0;
    /**
     * World offset in unscaled units, applied before scaling: with scale 2 and modx 10, world x 0
     * lands on pixel 20.
     */
    private int modx = 0;
    private int mody = 0;
    /**
     * Pixels per world unit for non-static objects; it also sets the output image size.
     */
    private double scale = 1;

    public OffscreenVORenderer(int width, int height) {
        this.visualObjects = new ArrayList<VisualObject>();
        this.width = width;
        this.height = height;
    }

    @Override
    public BufferedImage render() {
        // The size truncates toward zero: width 605 at scale 0.5 gives a 302 pixel wide image.
        BufferedImage image = new BufferedImage((int)(width * scale), (int)(height * scale), BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g2d = (Graphics2D)image.getGraphics();
        renderContents(g2d);
        g2d.dispose();
        return image;
    }

    @Override
    public BufferedImage render(int animNo) {
        // Stored rather than only passed on, so the frame persists after this call; render()
        // dispatches to any override, so the sorting subclass still sorts.
        this.animNo = animNo;
        return render();
    }

    private void renderContents(Graphics2D g2d) {
        final double staticScale = 1d;
        // The hints are set before any drawing so they apply to the background and to every
        // object.
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setColor(bgColor);
        g2d.fill(new Rectangle(0, 0, (int)(width * scale), (int)(height * scale)));
        final List<VisualObject> toRemove = new LinkedList<VisualObject>();
        // Tracks the active transform so setTransform is only called when the kind of object
        // changes; a list alternating static and normal objects switches on every object.
        LastUsedTransform lastUsedTransform = LastUsedTransform.NONE;

        final AffineTransform trNorm;
        synchronized (visualObjects) {
            g2d.setColor(Color.WHITE);
            // Maps a world point p to scale * (p + offset); the offset is multiplied by scale
            // because the matrix adds its translation after scaling.
            trNorm = new AffineTransform(scale, 0, 0, scale, modx * scale, mody * scale);
            // With staticScale at 1 this is the identity, so static objects draw in raw image
            // pixels whatever the scale or offset.
            final AffineTransform trStatic = new AffineTransform(staticScale, 0, 0, staticScale, 0, 0);
            for (VisualObject vo : visualObjects) {
                // Each object is locked while it is checked and drawn, holding out other code that
                // synchronizes on the same object.
                synchronized (vo) {
                    if (vo instanceof StaticVisualObject) {
                        if (lastUsedTransform != LastUsedTransform.STATIC) {
                            g2d.setTransform(trStatic);
                            lastUsedTransform = LastUsedTransform.STATIC;
                        }
                        // Static objects only test their own visibility flag, with no viewport
                        // test, since they ignore the world offset.
                        if (((StaticVisualObject)vo).isVisible()) {
                            vo.drawVisualization(g2d, animNo, staticScale);
                        }
                    } else {
                        if (lastUsedTransform != LastUsedTransform.NORMAL) {
                            g2d.setTransform(trNorm);
                            lastUsedTransform = LastUsedTransform.NORMAL;
                        }
                        // The image is width * scale pixels wide, so it shows width by height
                        // world units at any scale.
                        if (vo.isVisible(modx, mody, width, height)) {
                            vo.drawVisualization(g2d, animNo, scale);
                        }
                    }
                }
                // Deletion is checked after drawing, so an object that is ready to go is still
                // painted in this final pass.
                if (vo instanceof SelfDeletableObject) {
                    if (((SelfDeletableObject)vo).canDelete()) {
                        // Collected instead of removed at once, because removing from the list
                        // inside the for-each would throw ConcurrentModificationException.
                        toRemove.add(vo);
                    }
                }
            }
            if (toRemove.size() > 0) {
                // Still inside the list lock, so no other locking thread sees the list between
                // drawing and removal.
                visualObjects.removeAll(toRemove);
                toRemove.clear();
            }
        }
    }

    public void addVisualObject(VisualObject obj) {
        synchronized (visualObjects) {
            visualObjects.add(obj);
        }
    }

    public void addVisualObjects(Collection<? extends VisualObject> vos) {
        synchronized (visualObjects) {
            visualObjects.addAll(vos);
        }
    }

    public void removeVisualObject(VisualObject obj) {
        synchronized (visualObjects) {
            visualObjects.remove(obj);
        }
    }

    public void removeVisualObjects(Collection<? extends VisualObject> vos) {
        synchronized (visualObjects) {
            visualObjects.removeAll(vos);
        }
    }

    /**
     * Returns a read-only view of the live list rather than a copy, so it reflects later changes;
     * iterating it takes no lock.
     */
    public Collection<VisualObject> getVisualObjects() {
        return Collections.unmodifiableCollection(visualObjects);
    }

    public void clearVisualObjects() {
        synchronized (visualObjects) {
            this.visualObjects.clear();
        }
    }

    public final Color getBgColor() {
        return bgColor;

    }

    public final void setBgColor(Color bgColor) {
        this.bgColor = bgColor;
    }

    public final int getAnimNo() {
        return animNo;
    }

    public final void setAnimNo(int animNo) {
        this.animNo = animNo;
    }

    public final int getModx() {
        return modx;
    }

    public final void setModx(int modx) {
        this.modx = modx;
    }

    public final int getMody() {
        return mody;
    }

    public final void setMody(int mody) {
        this.mody = mody;
    }

    public final double getScale() {
        return scale;

    }

    public final void setScale(double scale) {
        this.scale = scale;
    }

    public final int getWidth() {
        return width;
    }

    /**
     * Takes effect on the next render, when the image size, background fill and viewport test all
     * read width.
     */
    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int height) {
        this.height = height;

    }
}
