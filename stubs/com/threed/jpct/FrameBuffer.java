/*
 * Stand-in for jPCT-AE's FrameBuffer (the engine is not served by any registry): it knows its size;
 * clearing, blitting and display draw nothing, since there is no GL here.
 */
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
	private final int width;
	private final int height;

	public FrameBuffer(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void clear(RGBColor col) {
	}

	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth, int sourceHeight,
			int destWidth, int destHeight, int transValue, boolean additive, RGBColor addColor) {
	}

	public void display() {
	}

	public void dispose() {
	}
}
