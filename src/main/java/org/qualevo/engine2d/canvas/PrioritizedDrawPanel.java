/*
 * Keeps a draw panel's visual objects in a linked list sorted by a replaceable comparator, which
 * is PVOComparator by default. Each add or replace only raises a flag. The sort runs later in the
 * afterAddingVOs hook, under the list's lock, once for each batch of changes.
 */
package org.qualevo.engine2d.canvas;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import org.qualevo.engine2d.visualObject.VisualObject;

public class PrioritizedDrawPanel extends DrawPanel {
	
	private static final long serialVersionUID = 271055198361776449L;

	@Override
	protected void createList() {
		visualObjects = new LinkedList<VisualObject>();
	}

	Comparator<VisualObject> pvoComp = new PVOComparator();
	/**
	 * Raised by each add or replace, and cleared only after a sort.
	 */
	boolean sortFlag = false;
	
	public final Comparator<VisualObject> getPvoComp() {
		return pvoComp;
	}
	
	/**
	 * Swapping the comparator does not raise sortFlag, so the new order applies only after the
	 * next add or replace.
	 */
	public final void setPvoComp(Comparator<VisualObject> pvoComp) {
		this.pvoComp = pvoComp;
	}
	
	
	@Override
	public void addVisualizedObject( VisualObject o ) {
		super.addVisualizedObject(o);
		sortFlag = true;
	}

	@Override
	public void addVisualizedObjects( Collection<? extends VisualObject> objects ) {
		super.addVisualizedObjects(objects);
		sortFlag = true;
	}
	
	@Override
	public void setVisualObjects( Collection<? extends VisualObject> col ) {
		super.setVisualObjects(col);
		sortFlag = true;
	}
	
	@Override
	protected void afterAddingVOs() {
		if ( sortFlag ) {
			synchronized (visualObjects) {
				// Collections.sort is stable, so objects of equal priority keep their insertion
				// order.
				Collections.sort( visualObjects, pvoComp );
			}
			sortFlag = false;
		}
	}
	
}
