/*
 * Stand-in for jPCT-AE's SimpleVector (the engine is not served by any registry): a plain
 * three-component float vector with the members this game calls.
 */
package com.threed.jpct;

public class SimpleVector {
	public static final SimpleVector ORIGIN = new SimpleVector();

	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		set(x, y, z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}
}
