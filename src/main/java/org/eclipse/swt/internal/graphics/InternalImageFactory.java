package org.eclipse.swt.internal.graphics;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.swt.graphics.SVGImageTransform;
import org.eclipse.swt.internal.image.SVGFileFormat;

public class InternalImageFactory {

    private final Map<String, InternalImage> cache = new ConcurrentHashMap<>();

    /**
     * Reads the stream only for a resource name and transform that it has not seen before.
     */
    public InternalImage findInternalImageSVG(InputStream inputStream, String resourceName, SVGImageTransform transform) {
        String key = resourceName + "#" + transform.width + "x" + transform.height + "#" + transform.colorHash();
        return cache.computeIfAbsent(key,
                k -> new InternalImage(SVGFileFormat.transformImageDataFromByteStream(inputStream, transform)));
    }
}
