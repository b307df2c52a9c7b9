/*
 * Collects CSS parse problems reported through the SAC ErrorHandler callbacks into one list in
 * arrival order. Warnings and errors can also be echoed to standard error as they arrive. Fatal
 * errors are always printed and then rethrown, so parsing stops there. The dump methods and
 * createProblemDescription turn the collected list into readable text afterwards.
 */
package org.eclipse.rap.rwt.internal.theme.css;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.CSSParseException;
import org.w3c.css.sac.ErrorHandler;

public class CssErrorHandler implements ErrorHandler {

  private final List<CSSException> problems = new ArrayList<CSSException>();
  /**
   * When true, warnings and errors are printed to System.err as well as recorded; fatal errors are
   * printed either way.
   */
  private final boolean autoDump;

  public CssErrorHandler( boolean autoDump ) {
    this.autoDump = autoDump;
  }

  public CssErrorHandler() {
    this( false );
  }

  /**
   * Returns a list of detected problems in the order of occurrence. This is the internal list
   * itself, so problems reported later also appear in it.
   */
  public List<CSSException> getProblems() {
    return problems;
  }

  public boolean hasProblems() {
    if( problems.size() > 0 ) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void warning( CSSParseException exception ) throws CSSException {
    if( autoDump ) {
      System.err.println( createProblemDescription( "WARNING", exception ) );
    }
    problems.add( exception );
  }

  @Override
  public void error( CSSParseException exception ) throws CSSException {
    if( autoDump ) {
      System.err.println( createProblemDescription( "ERROR", exception ) );
    }
    problems.add( exception );
  }

  @Override
  public void fatalError( CSSParseException exception ) throws CSSException {
    System.err.println( createProblemDescription( "FATAL ERROR", exception ) );
    problems.add( exception );
    // Rethrown after recording, so the caller gets the fatal problem both in the list and as an
    // exception.
    throw exception;
  }

  public void dumpResults( Appendable output, int maxItems ) {
    // An IOException from the Appendable is swallowed, so output may stop partway without any
    // signal.
    try {
      int total = problems.size();
      if( total == 0 ) {
        output.append( "CSS files parsed successfully\n" );
      } else {
        // With 5 problems and maxItems 3, the header reads "listing 3 of 5" and only the first
        // three problems are written.
        int nb = Math.min( total, maxItems );
        output.append( "Errors were found in CSS files, " );
        output.append( "listing " + nb + " of " + total + "\n" );
        dumpProblems( output, nb );
      }
    } catch( IOException shouldNotOccur ) {
      // do nothing
    }
  }

  public void dumpProblems( Appendable output, int maxItems ) {
    try {
      int nb = Math.min( problems.size(), maxItems );
      for( int i = 0; i < nb; i++ ) {
        output.append( createProblemDescription( String.valueOf( i + 1 ), problems.get( i ) ) );
        output.append( "\n" );
      }
    } catch( IOException shouldNotOccur ) {
      // do nothing
    }
  }

  public static String createProblemDescription( String type, CSSException _exception ) {
    String result;
    if( _exception instanceof CSSParseException ) {
      CSSParseException exception = ( CSSParseException )_exception;
      String pattern = "{0}: {1} in {2} line {3}";
      Object[] arguments = {
        type,
        exception.getMessage(),
        exception.getURI(),
        String.valueOf( exception.getLineNumber() ),
        String.valueOf( exception.getColumnNumber() )
      };
      result = MessageFormat.format( pattern, arguments );
    } else {
      // Exceptions without location data get only the type and the message.
      result = type + ": " + _exception.getMessage();
    }
    return result;
  }

}
