/*
 * Stand-in for jPCT-AE's Logger (the engine is not served by any registry): messages go to
 * Android's log.
 */
package com.threed.jpct;

import android.util.Log;

public class Logger {
	public static void log(String msg) {
		Log.i("jPCT-AE", msg);
	}
}
