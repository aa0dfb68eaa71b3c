/*
 * Stand-in for AdMob's AdSize, an ad service that is not rebuilt here: the banner's height, which
 * the menu layout leaves room for.
 */
package com.google.ads;

public class AdSize {
	/**
	 * Keeps only the 50 height; AdMob's BANNER is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize(50);

	private final int height;

	private AdSize(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}
}
