package org.eclipse.rap.rwt.internal.theme;

import org.eclipse.rap.rwt.internal.theme.css.CssErrorHandler;

/**
 * Receives the content together with the name of the file it came from.
 */
public interface CssProcessor {

    public void initialize( CssErrorHandler errorHandler );

    public String process( String content, String filename );

    public void dispose();

}
