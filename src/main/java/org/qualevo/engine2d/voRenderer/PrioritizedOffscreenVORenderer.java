/*
 * Keeps the drawing order set by PVOComparator, sorting the shared object list in place before
 * each render.
 */
package org.qualevo.engine2d.voRenderer;

import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.Comparator;

import org.qualevo.engine2d.canvas.PVOComparator;
import org.qualevo.engine2d.visualObject.VisualObject;

public class PrioritizedOffscreenVORenderer extends OffscreenVORenderer {
	Comparator<VisualObject> pvoComp = new PVOComparator();

	public PrioritizedOffscreenVORenderer( int width, int height ) {
		super( width, height );
	}

	@Override
	public BufferedImage render() {
		synchronized( visualObjects ) {
			// Sorted under the same lock the base render takes; the sort is permanent, so the list
			// keeps this order between frames.
			Collections.sort( visualObjects, pvoComp );
		}
		return super.render();
	}

}
