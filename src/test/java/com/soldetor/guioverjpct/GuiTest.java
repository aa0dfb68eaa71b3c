/*
 * Exercises the guioverjpct widgets without rendering anything. It covers a button's press,
 * release and rapid mode; the holder routing touches among overlapping elements and honouring its
 * enabled flag; and the score display stepping its shown number toward a target across updates.
 */
package com.soldetor.guioverjpct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.RGBColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The GUI library: buttons, the holder's touch dispatch and the counting score display.
 */
@RunWith(RobolectricTestRunner.class)
public class GuiTest {

	/**
	 * Counts run() calls in place of a real action; the rapid flag goes straight to the
	 * JPCT_GUI_Button constructor.
	 */
	private static class CountingButton extends JPCT_GUI_Button {
		int runs = 0;

		CountingButton(JPCT_GUI_Zone zone, boolean rapid) {
			super(zone, "Go", 10, null, rapid);
		}

		@Override
		public void run() {
			runs++;
		}
	}

	@Test
	public void aPressDimsTheButtonAndOnlyAReleaseInsideRunsIt() {
		// With zone (10, 20, 100, 40), a release at (109, 59) counts as inside and one at (111,
		// 40) as outside, which fits a zone 100 wide and 40 high starting at (10, 20).
		CountingButton button = new CountingButton(new JPCT_GUI_Zone(10, 20, 100, 40), false);

		assertTrue(button.recieveTouchDown(50, 40));
		assertTrue(button.isPressed());
		// A press dims the button to opacity 5, and a release restores it to 100.
		assertEquals(5, button.GetOpacity());
		assertEquals(0, button.runs);
		assertTrue(button.recieveTouchUp(109, 59));
		assertEquals(100, button.GetOpacity());
		assertEquals(1, button.runs);

		button.recieveTouchDown(50, 40);
		// Releasing outside the zone clears the pressed state and restores opacity without running
		// the button.
		assertFalse(button.recieveTouchUp(111, 40));
		assertFalse(button.isPressed());
		assertEquals(100, button.GetOpacity());
		assertEquals(1, button.runs);
	}

	@Test
	public void aRapidButtonRunsOnThePress() {
		CountingButton button = new CountingButton(new JPCT_GUI_Zone(10, 20, 100, 40), true);

		// A rapid button runs on the press itself, and the release that follows does not run it a
		// second time.
		button.recieveTouchDown(15, 25);
		assertEquals(1, button.runs);
		button.recieveTouchUp(15, 25);
		assertEquals(1, button.runs);
	}

	@Test
	public void theHolderGivesATouchDownToTheFirstHitOnlyAndATouchUpToAllAndReleasesAllWhenDisabled() {
		JPCT_GUI_Holder holder = new JPCT_GUI_Holder();
		CountingButton under = new CountingButton(new JPCT_GUI_Zone(0, 0, 100, 100), true);
		CountingButton over = new CountingButton(new JPCT_GUI_Zone(50, 50, 100, 100), false);
		holder.getElements().add(under);
		holder.getElements().add(over);

		// (75, 75) lies in both zones. The button added first takes the touch-down and runs
		// because it is rapid, while the other stays unpressed. (120, 120) lies only in the second
		// zone.
		assertTrue(holder.recieveTouchDown(75, 75));
		assertEquals(1, under.runs);
		assertFalse(over.isPressed());
		assertTrue(holder.recieveTouchDown(120, 120));
		assertTrue(over.isPressed());

		assertTrue(holder.recieveTouchUp(75, 75));
		assertFalse(over.isPressed());
		assertEquals(1, over.runs);
		// At (300, 300), outside both zones and with nothing pressed, the holder reports the
		// touch-up as unhandled.
		assertFalse(holder.recieveTouchUp(300, 300));

		holder.recieveTouchDown(120, 120);
		// Disabling the holder while a button is held releases it without running it, and later
		// touch-downs are refused.
		holder.setEnabled(false);
		assertFalse(over.isPressed());
		assertEquals(1, over.runs);
		assertFalse(holder.recieveTouchDown(75, 75));
		assertEquals(1, under.runs);
	}

	@Test
	public void theScoreDisplayCountsTowardItsTargetAndStopsOnIt() {
		JPCT_GUI_ScoreDisplay display = new JPCT_GUI_ScoreDisplay(new JPCT_GUI_Zone(0, 0, 100, 20), 12, "Score",
				RGBColor.BLACK);
		display.setNewTarget(20);

		// The shown value climbs toward the target 20 across updates, stops on it without passing
		// it, and holds there. A lower target makes it count down, from 20 to 18 after 0.2 s.
		display.update(1f);
		assertEquals("Score: 11", ReflectionHelpers.getField(display, "text"));
		display.update(1f);
		assertEquals("Score: 20", ReflectionHelpers.getField(display, "text"));
		display.update(1f);
		assertEquals("Score: 20", ReflectionHelpers.getField(display, "text"));

		display.setNewTarget(15);
		display.update(0.2f);
		assertEquals("Score: 18", ReflectionHelpers.getField(display, "text"));
	}
}
