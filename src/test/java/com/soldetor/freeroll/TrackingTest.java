/*
 * Launches the game with a market URI that carries a referrer and reads the EasyTracker log
 * entries in order: first the referrer, logged while GameRun is built, then a page view logged
 * once the first menu entry is tapped.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A launch's referrer and the Start page view reach the analytics stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

	@Test
	public void theLaunchReferrerAndTheStartPageViewAreTracked() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN,
				Uri.parse("market://details?id=com.soldetor.freeroll&referrer=newsletter"));
		GameRun run = new GameRun(launch);
		// Entry 0 already exists before any tap, so it comes from the launch intent alone.
		assertEquals("referrer: newsletter", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);

		run.tapMenu(0);

		assertEquals("page view: /com.soldetor.freeroll.Activity_Gameplay/Start",
				ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}
}
