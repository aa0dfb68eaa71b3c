/*
 * Puts a reward just ahead of the ball through GameRun and checks what picking it up changes. A
 * star adds to the score and plays its sound; a spell is queued on the engine and shown on the
 * spell bar.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Rewards the ball rolls into: a star scores at once, the others queue their spell on the bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupsTest {

	@Test
	public void aStarReachedAddsTenPointsWithItsSound() throws Exception {
		GameRun run = new GameRun();
		run.startGame();

		// Id 0 is below 18, so the reward is a star worth 10 points.
		run.pickUp(0);

		assertEquals(10, run.engine().getScore());
		assertTrue(run.sounds().wasResourcePlayed(R.raw.onstar));
	}

	@Test
	public void aSpellPickupIsQueuedAndShownOnTheSpellBarWithThePowerUpSound() throws Exception {
		GameRun run = new GameRun();
		run.startGame();

		run.pickUp(20);

		// Id 20 is the speed-up spell. It waits to be cast and adds no score.
		assertTrue(run.engine().getSpellPending() instanceof SpellSpeedup);
		assertEquals(0, run.engine().getScore());
		assertTrue(run.sounds().wasResourcePlayed(R.raw.powerup));
		// During play the spell bar is the second GUI element; its private fields show which spell
		// and icon it holds.
		SpellBar bar = (SpellBar) run.activity.getRenderer().getGUI().getElements().get(1);
		assertSame(run.engine().getSpellPending(), ReflectionHelpers.getField(bar, "spell"));
		assertSame(TextureManager.getInstance().getTexture(Textures.getSpellBarSpeedUp()),
				ReflectionHelpers.getField(bar, "icon"));
	}
}
