/*
 * Wraps an InternalImage and hands out its ImageData. One static InternalImageFactory is shared by
 * every Image, so all images draw on the same cache of built images.
 */
package org.eclipse.swt.graphics;

import org.eclipse.swt.internal.graphics.InternalImage;
import org.eclipse.swt.internal.graphics.InternalImageFactory;

public class Image {

    private static final InternalImageFactory internalImageFactory = new InternalImageFactory();

    private final InternalImage internalImage;

    Image(Device device, InternalImage internalImage) {
        this.internalImage = internalImage;
    }

    /**
     * Package-private, so only code in this package reaches the shared factory.
     */
    static InternalImageFactory getInternalImageFactory() {
        return internalImageFactory;
    }

    public ImageData getImageData() {
        return internalImage.getImageData();
    }
}
