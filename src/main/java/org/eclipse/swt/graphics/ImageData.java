package org.eclipse.swt.graphics;

/**
 * The size of an image and its data; for SVG, the data is the markup.
 */
public final class ImageData {
    public final int width;
    public final int height;
    public final int depth;
    public final byte[] data;

    public ImageData(int width, int height, int depth, byte[] data) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.data = data;
    }
}
