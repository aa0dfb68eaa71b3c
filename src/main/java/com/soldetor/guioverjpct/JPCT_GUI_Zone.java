package com.soldetor.guioverjpct;

/**
 * The screen rectangle of a GUI element, in pixels, with x and y its top-left corner.
 */
public class JPCT_GUI_Zone {

	private float x;
	private float y;
	private float width;
	private float height;

	public JPCT_GUI_Zone(float x, float y, float width, float height) {
		this(x, y, width, height, false);
	}

	/**
	 * When centered, x and y give the centre of the zone instead of its top-left corner.
	 */
	public JPCT_GUI_Zone(float x, float y, float width, float height, boolean centered) {
		// A centered zone at (100, 50) of 40 by 20 gets its top-left corner at (80, 40).
		this.x = centered ? x - width / 2f : x;
		this.y = centered ? y - height / 2f : y;
		this.width = width;
		this.height = height;
	}

	public float GetX() {
		return x;
	}

	public float GetY() {
		return y;
	}

	public float GetWidth() {
		return width;
	}

	public float GetHeight() {
		return height;
	}

	public boolean IsInside(float x, float y) {
		// Edges count as inside, so a point on the right or bottom border hits.
		return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
	}
}
