/*
 * Stand-in for jPCT-AE's Camera (the engine is not served by any registry): a renderer's view that
 * nothing here draws, so placing it does nothing.
 */
package com.threed.jpct;

public class Camera {
	public void setOrientation(SimpleVector dir, SimpleVector up) {
	}

	public void rotateX(float w) {
	}

	public void setPosition(float x, float y, float z) {
	}
}
