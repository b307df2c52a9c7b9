/*
 * Tests SVG handling through ImageLoader and SVGImage. It covers the declared size read from the
 * root element, the refusal of non-SVG input, resizing that removes the root's width and height,
 * and recolouring of fill values. It also checks the cache that keeps one image per resource name,
 * size and colour. Each stream is built from a string's bytes, so the expected markup can be
 * compared as text.
 */
package org.eclipse.swt.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class SVGImageTest {

    /**
     * Width carries a px unit and single quotes, height double quotes, so both forms must give 48
     * and 24.
     */
    private static final String SVG = "<svg width='48px' height=\"24\"><path fill='#000000' style='fill:#000000'/></svg>";

    /**
     * The root also has stroke-width, and a rect has its own width, height and fill none, so only
     * the root's width and height may be read or removed.
     */
    private static final String OUTLINE = "<svg stroke-width='2' width='48' height='24'>"
            + "<rect width='10' height='10' fill='none' style='fill:none'/><path fill='#000000'/></svg>";

    private final Device device = new Device();

    private static InputStream stream(String content) {
        return new ByteArrayInputStream(content.getBytes());
    }

    @Test
    void loaderReadsDeclaredSizeAndMarkup() {
        ImageData data = new ImageLoader().load(stream(SVG))[0];
        assertEquals(48, data.width);
        assertEquals(24, data.height);
        assertEquals(SVG, new String(data.data));

        // A root with no width or height falls back to 32 by 32.
        ImageData undeclared = new ImageLoader().load(stream("<svg/>"))[0];
        assertEquals(32, undeclared.width);
        assertEquals(32, undeclared.height);

        // 48, not 2 or 10: neither stroke-width nor the rect's width is taken as the image width.
        assertEquals(48, new ImageLoader().load(stream(OUTLINE))[0].width);
    }

    @Test
    void loaderRefusesStreamThatIsNotSvg() {
        // A stream whose header is not SVG makes FileFormat.load throw with this message.
        Exception exception = assertThrows(IllegalArgumentException.class,
                () -> new ImageLoader().load(stream("GIF89a")));
        assertEquals("Unsupported image format", exception.getMessage());
    }

    @Test
    void imageAsIs() {
        ImageData data = new SVGImage(device, stream(SVG), "as-is.svg").getImageData();
        assertEquals(48, data.width);
        assertEquals(24, data.height);
        assertEquals(SVG, new String(data.data));
    }

    @Test
    void imageScaledRecolouredOrBoth() {
        ImageData scaled = new SVGImage(device, stream(SVG), "scaled.svg", 16, 8).getImageData();
        assertEquals(16, scaled.width);
        assertEquals(8, scaled.height);
        // Scaling removes the root's width and height attributes but leaves their separating
        // spaces; the ImageData reports the requested 16 by 8 instead.
        assertEquals("<svg  ><path fill='#000000' style='fill:#000000'/></svg>", new String(scaled.data));

        ImageData recoloured = new SVGImage(device, stream(SVG), "recoloured.svg", "#ff0000").getImageData();
        assertEquals(48, recoloured.width);
        // Recolouring replaces the fill value both in the attribute and in the style.
        assertEquals("<svg width='48px' height=\"24\"><path fill='#ff0000' style='fill:#ff0000'/></svg>",
                new String(recoloured.data));

        ImageData both = new SVGImage(device, stream(SVG), "both.svg", 16, 8, "#ff0000").getImageData();
        assertEquals(8, both.height);
        assertEquals("<svg  ><path fill='#ff0000' style='fill:#ff0000'/></svg>", new String(both.data));

        // stroke-width and fill none survive; only the real fill colour changes.
        ImageData outline = new SVGImage(device, stream(OUTLINE), "outline.svg", 16, 8, "#ff0000").getImageData();
        assertEquals(16, outline.width);
        assertEquals("<svg stroke-width='2'  ><rect width='10' height='10' fill='none' style='fill:none'/>"
                + "<path fill='#ff0000'/></svg>", new String(outline.data));
    }

    @Test
    void oneInternalImagePerNameAndTransform() {
        ImageData first = new SVGImage(device, stream(SVG), "shared.svg", 16, 16, "#ff0000").getImageData();
        // Same name, size and colour give the key "shared.svg#16x16#ff0000", so computeIfAbsent
        // never reads this second stream with its different markup and returns the same ImageData.
        ImageData again = new SVGImage(device, stream("<svg/>"), "shared.svg", 16, 16, "#ff0000").getImageData();
        assertSame(first, again);
        // A different height or colour changes the key, so a new image is built.
        assertNotSame(first, new SVGImage(device, stream(SVG), "shared.svg", 16, 8, "#ff0000").getImageData());
        assertNotSame(first, new SVGImage(device, stream(SVG), "shared.svg", 16, 16, "#00ff00").getImageData());
    }

    @Test
    void transformRules() {
        assertTrue(new SVGImageTransform(16, 8).hasScale());
        // Scaling needs both sides set; -1 in either one means no scale.
        assertFalse(new SVGImageTransform(-1, 8).hasScale());
        assertFalse(new SVGImageTransform(16, -1).hasScale());
        assertEquals("ff0000", new SVGImageTransform("#ff0000").colorHash());
        // colorHash gives the same value with or without a leading #.
        assertEquals("ff0000", new SVGImageTransform("ff0000").colorHash());
        assertEquals("", SVGImageTransform.NONE.colorHash());
    }
}
