/*
 * Stand-in for Google Analytics' EasyTracker, an analytics service that is not rebuilt here: what it
 * is given goes to Android's log, and nothing is sent.
 */
package com.google.android.apps.analytics.easytracking;

import android.util.Log;

public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static final EasyTracker tracker = new EasyTracker();

	public static EasyTracker getTracker() {
		return tracker;
	}

	public void setReferrer(String referrer) {
		Log.i(TAG, "referrer: " + referrer);
	}

	public void trackPageView(String pageUrl) {
		Log.i(TAG, "page view: " + pageUrl);
	}
}
