/*
 * Stand-in for jPCT-AE's Texture (the engine is not served by any registry): it knows the width and
 * height of the image it was made from; nothing is uploaded, since there is no GL here.
 */
package com.threed.jpct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class Texture {
	private final int width;
	private final int height;

	public Texture(InputStream is) {
		this(BitmapFactory.decodeStream(is));
	}

	public Texture(InputStream is, boolean useAlpha) {
		this(is);
	}

	public Texture(Bitmap image) {
		width = image.getWidth();
		height = image.getHeight();
	}

	public Texture(Bitmap image, boolean useAlpha) {
		this(image);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
