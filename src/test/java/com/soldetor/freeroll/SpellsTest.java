/*
 * Plays a full game through GameRun to check what each spell does to the ball, the score, the
 * sounds and the time scale once its pickup has been collected and the spell bar touched. Each
 * test starts a game, picks up one item, touches the bar and advances at least one frame so the
 * engine casts the queued spell before the assertions read engine state. The last test checks that
 * a held touch fires a spell only once.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import javax.vecmath.Point2f;
import javax.vecmath.Vector3f;

/**
 * A queued spell fired by a tap on the spell bar.
 */
@RunWith(RobolectricTestRunner.class)
public class SpellsTest {

	/**
	 * Reads the ball's physics-body linear velocity into a fresh Vector3f; the tests use its y
	 * component as lift and its z component as forward speed.
	 */
	private Vector3f velocity(GameRun run) {
		return run.engine().getBall().getPhysical().getLinearVelocity(new Vector3f());
	}

	@Test
	public void jumpAddsFiftyPointsAndLiftsTheBall() throws Exception {
		GameRun run = new GameRun();
		run.startGame();
		run.pickUp(19);
		int score = run.engine().getScore();

		run.tapSpellBar();
		// One frame is enough for the queued spell to be cast and taken off the pending slot.
		run.frames(1);

		assertNull(run.engine().getSpellPending());
		assertEquals(score + 50, run.engine().getScore());
		assertTrue(velocity(run).y > 10);
		assertTrue(run.sounds().wasResourcePlayed(R.raw.onjump));
	}

	@Test
	public void speedUpPushesTheBallForward() throws Exception {
		GameRun run = new GameRun();
		run.startGame();
		run.pickUp(20);
		// Forward speed is sampled before casting, so the spell must add more than 15 to z on its
		// own.
		float speed = velocity(run).z;

		run.tapSpellBar();
		run.frames(1);

		assertTrue(velocity(run).z > speed + 15);
		assertTrue(run.sounds().wasResourcePlayed(R.raw.onspeedup));
	}

	@Test
	public void firstAidSetsTheBallOnTheFirstLandableBlockAheadAtFullSpeed() throws Exception {
		GameRun run = new GameRun();
		run.startGame();
		run.pickUp(21);
		// The safe place is read before casting; its x and y become the ball's x and z, with the
		// ball resting at block height.
		Point2f safe = run.engine().getPlatform().getSafePlace();

		run.tapSpellBar();
		run.frames(1);

		SimpleVector ball = run.engine().getBall().getPosition();
		assertEquals(safe.x, ball.x, 0.5f);
		assertEquals(FreeRollEngine.BlockHeight, ball.y, 1f);
		assertEquals(safe.y, ball.z, 5f);
		assertEquals(FreeRollEngine.MaximumSpeed, velocity(run).z, 5f);
		assertTrue(run.sounds().wasResourcePlayed(R.raw.onfirstaid));
	}

	@Test
	public void bulletTimeRunsTheWorldAtHalfSpeedForFiveSeconds() throws Exception {
		GameRun run = new GameRun();
		run.startGame();
		run.pickUp(18);

		run.tapSpellBar();
		run.frames(1);
		assertEquals(0.5f, run.engine().getTimeVelocity(), 0f);
		assertTrue(run.sounds().wasResourcePlayed(R.raw.bullettime_on));
		// GUI element 1 is cast to SpellBar, and its cast field is read by reflection.
		SpellBar bar = (SpellBar) run.activity.getRenderer().getGUI().getElements().get(1);
		assertTrue((Boolean) ReflectionHelpers.getField(bar, "cast"));

		// The waits are wall-clock sleeps. After 4.5 s the half speed still holds, and after 0.6 s
		// more (5.1 s in all) it has ended, which brackets the five-second duration.
		Thread.sleep(4500);
		run.frames(1);
		assertEquals(0.5f, run.engine().getTimeVelocity(), 0f);
		Thread.sleep(600);
		run.frames(1);
		assertTrue(run.engine().isPlaying());
		assertEquals(1f, run.engine().getTimeVelocity(), 0f);
		assertNull(run.engine().getSpellLasting());
		assertTrue(run.sounds().wasResourcePlayed(R.raw.bullettime_off));
	}

	@Test
	public void aHeldTouchOnTheBarFiresOnlyOnce() throws Exception {
		GameRun run = new GameRun();
		run.startGame();
		float x = GameRun.SPELL_BAR_X, y = GameRun.SPELL_BAR_Y;
		run.pickUp(19);
		int score = run.engine().getScore();

		// DOWN then MOVE, then a second pickup with another MOVE, all without lifting, cast only
		// one jump: the score rises by 50, not 100, and the second jump stays pending. Only an UP
		// and then a fresh DOWN fire it, which brings the total to 100.
		run.touch(MotionEvent.ACTION_DOWN, x, y);
		run.touch(MotionEvent.ACTION_MOVE, x, y);
		run.frames(1);
		run.pickUp(19);
		run.touch(MotionEvent.ACTION_MOVE, x, y);
		run.frames(1);
		assertEquals(score + 50, run.engine().getScore());
		assertTrue(run.engine().getSpellPending() instanceof SpellJump);

		run.touch(MotionEvent.ACTION_UP, x, y);
		run.touch(MotionEvent.ACTION_DOWN, x, y);
		run.frames(1);
		assertEquals(score + 100, run.engine().getScore());
	}
}
