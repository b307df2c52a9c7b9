// Stand-in for the display that images are made on; the display itself is not rebuilt here.
package org.eclipse.swt.graphics;

public class Device {
}
