/*
 * Treats SVG markup as an image format. It recognizes streams that start with an svg tag and wraps
 * the raw markup bytes in an 8-bit ImageData. The size comes from the first width and height
 * attributes and defaults to 32. transformImageDataFromByteStream does the same under an
 * SVGImageTransform: it takes the size from the transform and strips the matched attributes, then
 * rewrites fill colors. Writing SVG is not supported.
 */
package org.eclipse.swt.internal.image;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.rap.rwt.internal.util.StreamUtil;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.SVGImageTransform;

public final class SVGFileFormat extends FileFormat {

    @Override
    boolean isFileFormat( LEDataInputStream inStream ) {
        try {
            byte[] header = new byte[ 4 ];
            // The four bytes are pushed back so the loader can read the stream from its start.
            // Only content whose first four bytes spell "<svg" in any letter case matches, and any
            // exception means no match.
            inStream.read( header );
            inStream.unread( header );
            String headerString = new String( header );
            return "<SVG".equalsIgnoreCase( headerString );
        } catch( Exception e ) {
            return false;
        }
    }

    @Override
    ImageData[] loadFromByteStream() {
        byte[] bytes = StreamUtil.readBytes( inputStream );
        String svg = new String( bytes );
        int width = 32;
        int height = 32;
        Matcher matcher = widthPattern.matcher(svg);
        if (matcher.find()) {
            // A digit run too large for an int makes Integer.valueOf throw NumberFormatException.
            width = Integer.valueOf(matcher.group(1));
        }
        matcher = heightPattern.matcher(svg);
        if (matcher.find()) {
            height = Integer.valueOf(matcher.group(1));
        }
        // The image data holds the undecoded SVG bytes rather than pixels.
        ImageData imageData = new ImageData( width, height, 8, bytes );
        return new ImageData[] { imageData };
    }

    @Override
    void unloadIntoByteStream(ImageLoader loader) {
        // unsupported
    }

    /**
     * The lookbehind skips names such as stroke-width; width="24px" yields 24.
     */
    private static Pattern widthPattern = Pattern.compile("(?<![\\w-])width=['\"](\\d+)(?:px)*['\"]", Pattern.MULTILINE);
    private static Pattern heightPattern = Pattern.compile("height=['\"](\\d+)(?:px)*['\"]", Pattern.MULTILINE);
    /**
     * fillPattern takes quoted attribute values other than none, built from '#' and word
     * characters. fillcssPattern takes "fill:" followed directly by such a value, so "fill: red"
     * with a space does not match.
     */
    private static Pattern fillPattern = Pattern.compile("fill=['\\\"](?!none['\\\"])([#\\w]+)['\\\"]", Pattern.MULTILINE);
    private static Pattern fillcssPattern = Pattern.compile("fill:(?!none\\b)([#\\w]+)", Pattern.MULTILINE);
    
    public static ImageData transformImageDataFromByteStream(final InputStream inputStream, final SVGImageTransform transform) {
        int width;
        int height;
        
        String svg = StreamUtil.readContents( inputStream );

        Matcher matcher = widthPattern.matcher(svg);
        if (matcher.find()) {
            // When scaling, the first (root) width attribute is removed from the markup, and the
            // transform's width is used instead.
            if (transform.hasScale()) {
                width = transform.width;
                // With a 16x16 transform and a root of width="24" height="24", both attributes are
                // removed and the data is 16x16.
                svg = matcher.replaceFirst("");
            } else {
                width = Integer.valueOf(matcher.group(1));
            }
        } else {
            if (transform.hasScale()) {
                width = transform.width;
            } else {
                width = 32;
            }
        }
        
        // Runs on the markup after the root width attribute has already been removed.
        matcher = heightPattern.matcher(svg);
        if (matcher.find()) {
            if (transform.hasScale()) {
                height = transform.height;
                svg = matcher.replaceFirst("");
            } else {
                height = Integer.valueOf(matcher.group(1));
            }
        } else {
            if (transform.hasScale()) {
                height = transform.height;
            } else {
                height = 32;
            }
        }
        
        // Replaces both fill attribute values and CSS "fill:" declarations other than none with
        // the transform's color.
        if (transform.hasColor()) {
            matcher = fillPattern.matcher(svg);
            if (matcher.find()) {
                // Every match is rewritten with single quotes: fill="#000" with color "#f00"
                // becomes fill='#f00'.
                svg = matcher.replaceAll("fill='" + transform.color + "'");
            }
            matcher = fillcssPattern.matcher(svg);
            if (matcher.find()) {
                svg = matcher.replaceAll("fill:" + transform.color);
            }
        }
        
        return new ImageData( width, height, 8, svg.getBytes() );
    }
}
