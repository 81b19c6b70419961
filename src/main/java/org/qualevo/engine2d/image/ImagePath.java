/*
 * Supplies a resource path string; ImageStore.ImageInfo reads it to name an image.
 */
package org.qualevo.engine2d.image;

public interface ImagePath {
    public String getPath();
}
