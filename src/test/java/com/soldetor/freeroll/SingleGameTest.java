package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import glfont.GLFont;

/**
 * Menu Start: the ball rolls on the platform that builds ahead and drops behind, steered by the
 * tilt, while the HUD and the record bar follow the score.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleGameTest {

	@Test
	public void startRollsTheBallOverAPlatformThatBuildsAheadAndTheHudCountsIt() throws Exception {
		GameRun run = new GameRun();
		// A record of 3, so the game becomes a record only once it passes it.
		new HighScoresUtil(run.activity).addIfRecord(3);
		final List<String> hud = new ArrayList<String>();
		// Records what would be drawn instead of drawing; both blitters are swapped so every HUD
		// string lands here.
		GLFont recorder = new GLFont(new Paint()) {
			@Override
			public void blitString(FrameBuffer buffer, String s, int x, int y, int transparency, RGBColor color) {
				hud.add(s);
			}
		};
		ReflectionHelpers.setField(run.activity.getRenderer(), "stringBlitter", recorder);
		ReflectionHelpers.setField(run.activity.getRenderer(), "stringBlitterB", recorder);
		Platform platform = run.engine().getPlatform();

		// Counts taken before the start, to measure the growth below.
		int created = ReflectionHelpers.getField(platform, "levelsCreated");
		int dropped = ReflectionHelpers.getField(platform, "startPos");

		run.startGame();
		assertTrue(run.activity.isPlaying() && run.engine().isPlaying());
		// The ad is hidden during play; it shows again after game over.
		assertEquals(View.GONE, run.activity.findViewById(R.id.adView).getVisibility());
		// A score of 0 does not beat the record of 3.
		assertFalse(run.engine().isRecord());

		run.rollTo(75);

		assertTrue(run.engine().isPlaying());
		assertTrue(run.engine().getDistance() >= 75);
		assertTrue(run.engine().getTotalScore() > 3);
		assertTrue(run.engine().isRecord());
		assertTrue(run.sounds().wasResourcePlayed(R.raw.record));
		// Beyond the two start rows of the frame that started the game, at least one section of
		// three or more rows.
		assertTrue((Integer) ReflectionHelpers.getField(platform, "levelsCreated") >= created + 2 + 3);
		// startPos grows as rows behind the ball are dropped.
		assertTrue((Integer) ReflectionHelpers.getField(platform, "startPos") > dropped);
		// A frame draws the HUD before it moves the game on.
		String distance = "Distance: " + run.engine().getVisualDistance() + "m";
		String total = "Total: " + run.engine().getTotalScore();
		// Cleared so the list holds only this frame's strings, in drawing order: distance, score,
		// total.
		hud.clear();
		run.frames(1);
		assertEquals(distance, hud.get(0));
		assertEquals("Score: " + run.engine().getScore(), hud.get(1));
		assertEquals(total, hud.get(2));
	}
}
