package org.eclipse.rap.rwt.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class StreamUtil {

  private StreamUtil() {
    // prevent instantiation
  }

  public static byte[] readBytes( InputStream inputStream ) {
    try {
      return inputStream.readAllBytes();
    } catch( IOException exception ) {
      throw new UncheckedIOException( exception );
    }
  }

  /**
   * Decodes the stream with the platform default charset, as SVGFileFormat does with its bytes.
   */
  public static String readContents( InputStream inputStream ) {
    return new String( readBytes( inputStream ) );
  }

}
