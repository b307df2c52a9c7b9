package org.eclipse.swt.internal.image;

import java.io.InputStream;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;

public abstract class FileFormat {

    LEDataInputStream inputStream;

    abstract boolean isFileFormat(LEDataInputStream stream);

    abstract ImageData[] loadFromByteStream();

    abstract void unloadIntoByteStream(ImageLoader loader);

    /**
     * Reads the stream with the format that accepts its header.
     *
     * @throws IllegalArgumentException when no format accepts the stream
     */
    public static ImageData[] load(InputStream input) {
        LEDataInputStream stream = new LEDataInputStream(input);
        FileFormat fileFormat = new SVGFileFormat();
        if (!fileFormat.isFileFormat(stream)) {
            throw new IllegalArgumentException("Unsupported image format");
        }
        fileFormat.inputStream = stream;
        return fileFormat.loadFromByteStream();
    }
}
