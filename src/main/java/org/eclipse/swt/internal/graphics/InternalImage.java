/*
 * Holds one ImageData fixed at construction; the package-private constructor keeps creation inside
 * this package, as InternalImageFactory does.
 */
package org.eclipse.swt.internal.graphics;

import org.eclipse.swt.graphics.ImageData;

public final class InternalImage {
    private final ImageData imageData;

    InternalImage(ImageData imageData) {
        this.imageData = imageData;
    }

    public ImageData getImageData() {
        return imageData;
    }
}
