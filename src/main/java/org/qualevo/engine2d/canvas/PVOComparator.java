package org.qualevo.engine2d.canvas;

import java.util.Comparator;

import org.qualevo.engine2d.visualObject.PrioritizedVisualObject;
import org.qualevo.engine2d.visualObject.VisualObject;

/**
 * This comparator should be used with vos that have the Prioritized feature implemented.
 * It will order the elements from low priority to high, null elements are last.
 *
 */
public class PVOComparator implements Comparator<VisualObject> {
	
	/**
	 * Nulls sort last; a pair where either object is not prioritized compares as equal, so the
	 * sort keeps their relative order.
	 */
	public int compare( VisualObject vo1, VisualObject vo2 ) {
		if( vo1==null || vo2==null )
			return (vo1==null && vo2==null)?0:( (vo1==null)?1:-1 );
		if( !(vo1 instanceof PrioritizedVisualObject) || !(vo2 instanceof PrioritizedVisualObject) )
			return 0;
		PrioritizedVisualObject pvo1 = (PrioritizedVisualObject) vo1;
		PrioritizedVisualObject pvo2 = (PrioritizedVisualObject) vo2;
		// Lower draw priority sorts first, so higher-priority objects are drawn later, on top.
		return (pvo2.getDrawPriority() == pvo1.getDrawPriority())?0:((pvo2.getDrawPriority() > pvo1.getDrawPriority())?-1:1);
	}

}
