/*
 * Holds an immutable request to scale and/or recolor an SVG image; -1 for width or height and a
 * null color mean unset.
 */
package org.eclipse.swt.graphics;

public class SVGImageTransform {
    public final int width;
    public final int height;
    public final String color;
    
    public static SVGImageTransform NONE = new SVGImageTransform();
    
    public SVGImageTransform() {
        this.width = -1;
        this.height = -1;
        this.color = null;
    }
    
    public SVGImageTransform(final String color) {
        this.width = -1;
        this.height = -1;
        this.color = color;
    }
    
    public SVGImageTransform(final int width, final int height) {
        this.width = width;
        this.height = height;
        this.color = null;
    }
    
    public SVGImageTransform(final int width, final int height, final String color) {
        this.width = width;
        this.height = height;
        this.color = color;
    }
    
    public boolean hasScale() {
        // Scaling needs both sides, so a transform with width 16 and height -1 reports no scale.
        return (this.width != -1 && this.height != -1);
    }
    
    public boolean hasColor() {
        return (this.color != null);
    }
    
    /**
     * Returns the color without a leading '#': "#ff8800" gives "ff8800", "red" stays "red", and
     * null or empty gives "".
     */
    public String colorHash() {
        if (this.color != null && this.color.length() > 0)
            return (this.color.charAt(0) == '#' ? this.color.substring(1) : this.color);
        return "";
    }
}
