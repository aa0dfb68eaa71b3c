/*
 * Stand-in for jPCT-AE's RGBColor (the engine is not served by any registry): a colour handed to
 * drawing calls that draw nothing here.
 */
package com.threed.jpct;

public class RGBColor {
	public static final RGBColor BLACK = new RGBColor(0, 0, 0);
	public static final RGBColor WHITE = new RGBColor(255, 255, 255);

	/**
	 * The components are dropped here; jPCT-AE's keeps them for getRed and the like.
	 */
	public RGBColor(int r, int g, int b) {
	}
}
