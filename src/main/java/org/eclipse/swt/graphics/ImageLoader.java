/*
 * Passes a stream to FileFormat.load, which throws IllegalArgumentException when the SVG format
 * rejects the stream.
 */
package org.eclipse.swt.graphics;

import java.io.InputStream;

import org.eclipse.swt.internal.image.FileFormat;

public class ImageLoader {

    public ImageData[] load(InputStream stream) {
        return FileFormat.load(stream);
    }
}
