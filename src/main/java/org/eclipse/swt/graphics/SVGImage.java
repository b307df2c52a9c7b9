/*
 * Builds an SWT image from an SVG stream. The convenience constructors turn their optional size
 * and color arguments into an SVGImageTransform and delegate to the last constructor. That
 * constructor passes the stream, resource name and transform to the inherited image factory, and
 * the internal image the factory returns is the one this image wraps.
 */
package org.eclipse.swt.graphics;

import java.io.InputStream;

import org.eclipse.swt.internal.graphics.InternalImage;

/**
 * An Image backed by SVG data, optionally scaled and recolored
 * through an {@link SVGImageTransform}.
 */
public class SVGImage extends Image {

	public SVGImage(final Device device, final InputStream inStream, final String resourceName, int width, int height, String color) {
		this(device, inStream, resourceName, new SVGImageTransform(width, height, color));
	}

	public SVGImage(final Device device, final InputStream inStream, final String resourceName) {
		// NONE leaves both sides at -1 and the color null, so no scaling or recoloring is
		// requested.
		this(device, inStream, resourceName, SVGImageTransform.NONE);
	}

	public SVGImage(final Device device, final InputStream inStream, final String resourceName, String color) {
	    this(device, inStream, resourceName, new SVGImageTransform(color));
	}
	
	public SVGImage(final Device device, final InputStream inStream, final String resourceName, final int width, final int height) {
	    this(device, inStream, resourceName, new SVGImageTransform(width, height));
	}
	
	/**
	 * Every other constructor delegates here.
	 */
	public SVGImage(final Device device, final InputStream inStream, final String resourceName, final SVGImageTransform transform) {
		super(device, findInternalImage(inStream, resourceName, transform));
	}

	/**
	 * Static so it can compute the argument of the super call, which must run before any instance
	 * code.
	 */
	private static InternalImage findInternalImage(InputStream inStream, String resourceName, SVGImageTransform transform) {
		return getInternalImageFactory().findInternalImageSVG(inStream, resourceName, transform);
	}
}
