/*
 * Swaps a held AffineTransform into a Graphics2D and back again. switchToThisTransform records the
 * current transform before replacing it, and switchToOrgTransform puts the record back, so each
 * switch must come before its restore. setThisTransform changes only what later switches install.
 */
package org.qualevo.engine2d.misc;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class TransformKeeper {
    AffineTransform thisTransform;
    AffineTransform keptTransform;

    public TransformKeeper(AffineTransform thisTransform) {
            this.thisTransform = thisTransform;
    }

    public void switchToThisTransform(Graphics2D g2d) {
        keptTransform = g2d.getTransform();
        g2d.setTransform(thisTransform);
    }
    public void switchToOrgTransform(Graphics2D g2d) {
        g2d.setTransform(keptTransform);
    }

    public final void setThisTransform(AffineTransform thisTransform) {
        this.thisTransform = thisTransform;
    }

    public final AffineTransform getThisTransform() {
        return thisTransform;
    }
}
