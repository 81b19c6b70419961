package org.qualevo.engine2d.tile.eltImpl;

/**
 * Used to define rotation of image in {@link RotatedImageTileElt}
 * @see RotatedImageTileElt
 */
public enum Rotation {
	
	/**
	 * Quarter turns only, matched in RotatedImageTileElt.rotateThisTransform.
	 */
	R0, R90, R180, R270
	
}
