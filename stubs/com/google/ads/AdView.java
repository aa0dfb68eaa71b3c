/*
 * Stand-in for AdMob's AdView, an ad service that is not rebuilt here: a View a layout can inflate;
 * loadAd fetches and shows nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Requests nothing, unlike AdMob's, which fetches an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
