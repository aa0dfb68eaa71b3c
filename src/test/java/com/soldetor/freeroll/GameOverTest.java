/*
 * Plays a game through GameRun to check each of the three ways it can end: a fall, Back, and the
 * activity pausing. Each test starts from the main menu and plays some frames. It then checks the
 * saved table, the sounds played, the views and any activity that was started. The fall test also
 * follows the started Activity_Record screen to its score text and its dismissal.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The three ways a game ends, each once: a fall, Back, or the activity pausing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	@Test
	public void aFallEndsTheGameAndANewBestIsSavedAndShownOnTheRecordScreen() throws Exception {
		GameRun run = new GameRun();
		run.startGame();
		// Rolling 40 units first makes the score above zero, so the fall that follows sets a new
		// best.
		run.rollTo(40);
		// A full sideways tilt with no more steering drives the ball off the platform.
		run.tilt(9f);
		// Runs frames until the engine stops. The cap of 400 makes a ball that never falls fail
		// the assertions instead of hanging the test.
		for (int i = 0; i < 400 && run.engine().isPlaying(); i++)
			run.frames(1);
		int score = run.engine().getTotalScore();

		assertFalse(run.activity.isPlaying());
		assertTrue(score > 0);
		HighScoresUtil table = new HighScoresUtil(run.activity);
		assertEquals(1, table.getScoresCount());
		assertEquals(score, table.getRecord().getScore());
		assertTrue(run.sounds().wasResourcePlayed(R.raw.record));
		assertEquals(View.VISIBLE, run.activity.findViewById(R.id.adView).getVisibility());
		// The game is back at the main menu: the same five elements that LaunchTest counts.
		assertEquals(5, run.activity.getRenderer().getGUI().getElements().size());
		// A second game-over signal must not save the score again.
		run.engine().gameoverSignal();
		assertEquals(1, new HighScoresUtil(run.activity).getScoresCount());

		// Robolectric only records the start intent, so the record screen is built from that
		// intent here.
		Intent shown = shadowOf(run.activity).getNextStartedActivity();
		assertEquals(Activity_Record.class.getName(), shown.getComponent().getClassName());
		Activity_Record record = Robolectric.buildActivity(Activity_Record.class, shown).setup().get();
		assertEquals(score + "", ((TextView) record.findViewById(R.id.TextViewScore)).getText().toString());
		record.findViewById(R.id.gameover_foregroundlinear).performClick();
		assertTrue(record.isFinishing());
	}

	@Test
	public void backDuringPlayEndsTheGameAndALowerScoreSavesNothing() throws Exception {
		GameRun run = new GameRun();
		// A stored best of 1000 is not beaten in five frames, so ending the game saves nothing and
		// opens no record screen.
		new HighScoresUtil(run.activity).addIfRecord(1000);
		run.startGame();
		run.frames(5);

		run.pressBack();

		assertFalse(run.engine().isPlaying());
		assertFalse(run.activity.isPlaying());
		// Back ends the game but does not close the activity.
		assertFalse(run.activity.isFinishing());
		assertEquals(1, new HighScoresUtil(run.activity).getScoresCount());
		assertNull(shadowOf(run.activity).getNextStartedActivity());
		assertTrue(run.sounds().wasResourcePlayed(R.raw.fail));
	}

	@Test
	public void pausingTheActivityEndsTheGameAndLetsTheScreenSleepUntilItResumes() throws Exception {
		GameRun run = new GameRun();
		run.startGame();

		// The wake lock is held while a game is playing.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// A splash task left over from an earlier resume runs initPost a second time.
		run.activity.initPost();

		// Pausing must end the game and release the wake lock, even after initPost has run a
		// second time.
		run.controller.pause();

		assertFalse(run.engine().isPlaying());
		assertFalse(run.activity.isPlaying());
		assertTrue(run.sounds().wasResourcePlayed(R.raw.fail));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		run.controller.resume();
		// Resuming takes the wake lock again, but not at once, so the test keeps running the main
		// looper until it is held.
		GameRun.waitFor(() -> ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
