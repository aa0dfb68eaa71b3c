/*
 * Stand-in for jPCT-AE's Primitives (the engine is not served by any registry): each call gives a
 * new object with the shape's triangle count; no geometry is computed, since nothing here renders.
 */
package com.threed.jpct;

public class Primitives {
	public static Object3D getBox(float scale, float scaleHeight) {
		return new Object3D(12);
	}

	public static Object3D getCylinder(int faces, float scale, float scaleHeight) {
		return new Object3D(faces * 4);
	}

	public static Object3D getSphere(int faces, float scale) {
		return new Object3D(faces * faces * 2);
	}
}
