package org.eclipse.swt.internal.image;

import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Lets a format read the header of a stream and push it back before the stream is read whole.
 */
final class LEDataInputStream extends PushbackInputStream {

    LEDataInputStream(InputStream input) {
        super(input, 4);
    }
}
