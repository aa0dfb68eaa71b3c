/*
 * Launches the game activity and checks what the first start leaves ready: the splash dialog gone,
 * textures loaded, a sensor listener registered, and a main menu of one image above four buttons.
 * Ten frames must move the engine's progress forward while no game is playing. A second test
 * closes the activity before its setup has run and expects destroy not to throw.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import com.soldetor.guioverjpct.JPCT_GUI_Button;
import com.soldetor.guioverjpct.JPCT_GUI_Element;
import com.soldetor.guioverjpct.JPCT_GUI_Image;
import com.threed.jpct.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The start: the launcher activity comes up behind its splash, initPost loads everything, and the
 * GL thread's frames draw the attract scene under the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchLoadsTheGameAndDrawsTheMenuOverTheDriftingStartRows() throws Exception {
		GameRun run = new GameRun();

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The menu textures must already be in jPCT's texture manager by the time the splash is
		// gone.
		assertNotNull(TextureManager.getInstance().getTexture(Textures.getMenuExitTexture()));
		assertNotNull(Textures.getSpellBarCastTexture());
		assertTrue(shadowOf((SensorManager) run.activity.getSystemService(Context.SENSOR_SERVICE))
				.getListeners().size() > 0);

		List<JPCT_GUI_Element> menu = run.activity.getRenderer().getGUI().getElements();
		assertEquals(5, menu.size());
		assertTrue(menu.get(0) instanceof JPCT_GUI_Image);
		for (JPCT_GUI_Element button : menu.subList(1, 5))
			assertTrue(button instanceof JPCT_GUI_Button);

		// Progress rises even though no game has started, because the start scene keeps drifting.
		float progress = run.engine().getProgress();
		run.frames(10);
		assertTrue(run.engine().getProgress() > progress);
		assertFalse(run.engine().isPlaying());
	}

	@Test
	public void anActivityClosedBeforeItsSetupRanIsDestroyed() {
		// The test passes if destroy throws nothing, even though loading never finished.
		Robolectric.buildActivity(Activity_Gameplay.class).create().start().stop().destroy();
	}
}
