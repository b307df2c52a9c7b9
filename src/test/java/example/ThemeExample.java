/*
 * Command-line example with two paths. A .css file is parsed by a CssProcessor whose
 * CssErrorHandler collects the problems, which are then printed. Any other file is read twice:
 * first through ImageLoader to check the format and report the declared size, then into an
 * SVGImage with an optional size and colour. ParsingProcessor is also reused by the CSS error
 * tests.
 */
package example;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.rap.rwt.internal.theme.CssProcessor;
import org.eclipse.rap.rwt.internal.theme.css.CssErrorHandler;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.SVGImage;
import org.w3c.css.sac.InputSource;
import org.w3c.css.sac.Parser;

import com.steadystate.css.parser.HandlerBase;
import com.steadystate.css.parser.SACParserCSS3;

/**
 * Usage: FILE [WIDTH HEIGHT] [COLOUR]. An .svg file is loaded and made into an SVGImage, a .css
 * file is parsed and its problems are listed.
 */
public class ThemeExample {

  /**
   * Checks CSS syntax only: problems go to the handler given in initialize, and the content comes
   * back unchanged.
   */
  public static class ParsingProcessor implements CssProcessor {

    private CssErrorHandler errorHandler;

    @Override
    public void initialize( CssErrorHandler errorHandler ) {
      this.errorHandler = errorHandler;
    }

    @Override
    public String process( String content, String filename ) {
      Parser parser = new SACParserCSS3();
      // A plain HandlerBase takes the parsed rules; only what reaches the error handler matters
      // here.
      parser.setDocumentHandler( new HandlerBase() );
      // initialize must be called before process, or errorHandler is still null at this point.
      parser.setErrorHandler( errorHandler );
      InputSource source = new InputSource( new StringReader( content ) );
      source.setURI( filename );
      try {
        parser.parseStyleSheet( source );
      } catch( IOException exception ) {
        // IOException is rethrown unchecked because process declares no checked exceptions.
        throw new IllegalStateException( exception );
      }
      return content;
    }

    @Override
    public void dispose() {
      errorHandler = null;
    }
  }

  public static void main( String[] args ) throws IOException {
    String file = args[ 0 ];
    if( file.endsWith( ".css" ) ) {
      CssErrorHandler errorHandler = new CssErrorHandler();
      CssProcessor processor = new ParsingProcessor();
      processor.initialize( errorHandler );
      processor.process( Files.readString( Path.of( file ) ), file );
      processor.dispose();
      // Integer.MAX_VALUE as the limit lists every recorded problem.
      errorHandler.dumpResults( System.out, Integer.MAX_VALUE );
      return;
    }
    try( InputStream stream = new FileInputStream( file ) ) {
      // Only the first ImageData is used. An unrecognised format ends the program after its
      // message is printed.
      ImageData loaded = new ImageLoader().load( stream )[ 0 ];
      System.out.println( "read: " + loaded.width + "x" + loaded.height );
    } catch( IllegalArgumentException exception ) {
      System.out.println( exception.getMessage() );
      return;
    }
    // An even argument count means a trailing colour: FILE COLOUR gives 2 and FILE WIDTH HEIGHT
    // COLOUR gives 4. FILE alone or FILE WIDTH HEIGHT leave the colour null.
    String color = args.length % 2 == 0 ? args[ args.length - 1 ] : null;
    // A fresh stream is opened because the first one was read by the loader and closed by its try
    // block.
    try( InputStream stream = new FileInputStream( file ) ) {
      Device device = new Device();
      SVGImage image;
      // Three or more arguments mean WIDTH and HEIGHT follow the file; parseInt throws
      // NumberFormatException on anything that is not a number.
      if( args.length >= 3 ) {
        int width = Integer.parseInt( args[ 1 ] );
        int height = Integer.parseInt( args[ 2 ] );
        image = color == null
          ? new SVGImage( device, stream, file, width, height )
          : new SVGImage( device, stream, file, width, height, color );
      } else {
        image = color == null
          ? new SVGImage( device, stream, file )
          : new SVGImage( device, stream, file, color );
      }
      ImageData data = image.getImageData();
      System.out.println( "image: " + data.width + "x" + data.height );
      // Decoded with the platform default charset.
      System.out.println( new String( data.data ) );
    }
  }

}
