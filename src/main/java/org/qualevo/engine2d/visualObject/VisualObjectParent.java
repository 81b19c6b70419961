package org.qualevo.engine2d.visualObject;

import java.util.Collection;

/**
 * Provides visual objects that are to be added together with this object.
 */
public interface VisualObjectParent {
	
	/**
	 * Objects returned here are added along with this one.
	 */
	Collection<VisualObject> getVisualObjectsToAddOnAdding();
	
}
