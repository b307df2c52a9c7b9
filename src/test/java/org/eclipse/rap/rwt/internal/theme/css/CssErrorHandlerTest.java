/*
 * Tests CssErrorHandler by running ThemeExample.ParsingProcessor over a broken theme resource and
 * over sound CSS. The tests then check the recorded problems, the listing from dumpResults and
 * what reaches standard error. stderrOf swaps System.err for a buffer, so a test can assert on
 * printed output. A default handler stays silent while parsing, while one built with true prints
 * each problem as it arrives.
 */
package org.eclipse.rap.rwt.internal.theme.css;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;

import org.eclipse.rap.rwt.internal.theme.CssProcessor;
import org.junit.jupiter.api.Test;
import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.CSSParseException;

import example.ThemeExample;

class CssErrorHandlerTest {

  private static String brokenCss() throws IOException {
    try( InputStream stream = CssErrorHandlerTest.class.getResourceAsStream( "/example/theme.css" ) ) {
      return new String( stream.readAllBytes() );
    }
  }

  private static void process( CssErrorHandler handler, String content ) {
    CssProcessor processor = new ThemeExample.ParsingProcessor();
    processor.initialize( handler );
    // The processor must return its input unchanged.
    assertEquals( content, processor.process( content, "theme.css" ) );
    processor.dispose();
  }

  private static String stderrOf( Runnable action ) {
    PrintStream original = System.err;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush pushes each println into the buffer at once.
    System.setErr( new PrintStream( buffer, true ) );
    try {
      action.run();
    } finally {
      // Restored in finally, so a failing action cannot leave System.err redirected for later
      // tests.
      System.setErr( original );
    }
    return buffer.toString();
  }

  @Test
  public void testProblemsAreRecordedInOrderAndListed() throws IOException {
    CssErrorHandler handler = new CssErrorHandler();
    String css = brokenCss();
    // Empty stderr shows that the default handler records problems without printing them.
    assertEquals( "", stderrOf( () -> process( handler, css ) ) );

    List<CSSException> problems = handler.getProblems();
    assertEquals( 3, problems.size() );
    assertEquals( "theme.css", ( ( CSSParseException )problems.get( 0 ) ).getURI() );
    assertEquals( 2, ( ( CSSParseException )problems.get( 0 ) ).getLineNumber() );
    assertEquals( 5, ( ( CSSParseException )problems.get( 2 ) ).getLineNumber() );
    StringBuilder output = new StringBuilder();
    // A limit of 2 against 3 problems gives a header naming both counts, then only the first two
    // problems, numbered from 1, each ending with its file and line.
    handler.dumpResults( output, 2 );
    String[] lines = output.toString().split( "\n" );
    assertEquals( 3, lines.length );
    assertEquals( "Errors were found in CSS files, listing 2 of 3", lines[ 0 ] );
    assertTrue( lines[ 1 ].startsWith( "1: Error in declaration." ) );
    assertTrue( lines[ 1 ].endsWith( " in theme.css line 2" ) );
    assertTrue( lines[ 2 ].startsWith( "2: Error in style rule." ) );
  }

  @Test
  public void testAutoDumpPrintsWarningsAndErrors() throws IOException {
    // With true, the handler prints each problem to System.err, prefixed by its severity.
    CssErrorHandler handler = new CssErrorHandler( true );
    String css = brokenCss();
    String printed = stderrOf( () -> process( handler, css ) );

    assertTrue( printed.startsWith( "ERROR: Error in declaration." ) );
    assertTrue( printed.contains(
      "WARNING: Ignoring the following declarations in this rule. in theme.css line 5" ) );
    assertEquals( 3, handler.getProblems().size() );
  }

  @Test
  public void testSoundCssParsesSuccessfully() {
    CssErrorHandler handler = new CssErrorHandler();
    process( handler, "Button {\n  color: #000000;\n}\n" );

    StringBuilder output = new StringBuilder();
    handler.dumpResults( output, 10 );
    // With nothing recorded, the listing is a single success line.
    assertEquals( "CSS files parsed successfully\n", output.toString() );
  }

  @Test
  public void testFatalErrorIsPrintedRecordedAndRethrown() {
    CssErrorHandler handler = new CssErrorHandler();
    CSSParseException exception = new CSSParseException( "Unexpected end", "theme.css", 9, 1 );
    String printed = stderrOf( () -> {
      // fatalError must print, record and then rethrow the very same exception; assertThrows runs
      // inside stderrOf so the printing is captured.
      assertSame( exception, assertThrows( CSSParseException.class,
                                           () -> handler.fatalError( exception ) ) );
    } );

    assertEquals( "FATAL ERROR: Unexpected end in theme.css line 9", printed.trim() );
    assertEquals( List.of( exception ), handler.getProblems() );
  }

  @Test
  public void testDescriptionOfExceptionWithoutLocation() {
    // Without a URI or line, the description is just the prefix and the message, with no
    // file-and-line suffix.
    CSSException exception = new CSSException( "Unsupported feature" );

    assertEquals( "ERROR: Unsupported feature",
                  CssErrorHandler.createProblemDescription( "ERROR", exception ) );
  }

}
