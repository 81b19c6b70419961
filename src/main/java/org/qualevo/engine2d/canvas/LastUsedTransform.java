/*
 * Three values recording which transform was used last: none, normal or static.
 */
package org.qualevo.engine2d.canvas;

public enum LastUsedTransform {
	NONE,
	NORMAL, 
	STATIC
}
