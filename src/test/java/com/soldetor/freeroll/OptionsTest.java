/*
 * Checks the options screen and the Options object behind it. The first test taps the Sound row,
 * then reads back the checkbox, the application's Options and the saved configuration file. The
 * second test changes an option and builds a fresh ApplicationExtended on the same base context to
 * read it again. The third test casts the jump spell twice, first with sound and vibration on and
 * then with both off.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;

/**
 * The options screen: two saved flags, each flipped by a tap on its row, and what they switch.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void aTapOnARowFlipsItsCheckboxAndSavesTheFlag() throws Exception {
		GameRun run = new GameRun();
		run.tapMenu(1);
		Intent shown = shadowOf(run.activity).getNextStartedActivity();
		Activity_Options options = Robolectric.buildActivity(Activity_Options.class, shown).setup().get();
		ListView list = (ListView) options.findViewById(R.id.ListView01);

		assertEquals(2, list.getChildCount());
		assertEquals("Haptic feedback", ((TextView) list.getChildAt(0).findViewById(R.id.TextView01)).getText());
		assertEquals("Sound", ((TextView) list.getChildAt(1).findViewById(R.id.TextView01)).getText());
		CheckBox sound = (CheckBox) list.getChildAt(1).findViewById(R.id.CheckBox01);
		// Sound starts on, which is the default before any options file has been saved.
		assertTrue(sound.isChecked());

		// The click goes through the list's item listener rather than through the checkbox.
		list.performItemClick(list.getChildAt(1), 1, 1);

		assertFalse(sound.isChecked());
		ApplicationExtended app = (ApplicationExtended) options.getApplication();
		assertFalse(app.getOptions().ShouldSound());
		assertTrue(app.getOptions().ShouldFeedback());
		FileInputStream file = app.openFileInput("configuration");
		byte[] saved = new byte[7];
		assertEquals(7, file.read(saved));
		// Four zero header bytes come first, then music, feedback and sound as 1 or 0; here only
		// sound is off.
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 1, 1, 0 }, saved);

		options.findViewById(R.id.options_buttonback).performClick();
		assertTrue(options.isFinishing());
	}

	@Test
	public void theSavedOptionsAreReadAgainAtTheNextStart() throws Exception {
		ApplicationExtended app = (ApplicationExtended) Robolectric.buildActivity(Activity_Options.class).setup()
				.get().getApplication();
		app.getOptions().SetSound(false);

		// A second application object stands for the next process start. attachBaseContext is
		// protected, so reflection attaches the old base context, and with it the old files,
		// before onCreate reads them.
		ApplicationExtended restarted = new ApplicationExtended();
		ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
				ClassParameter.from(Context.class, app.getBaseContext()));
		restarted.onCreate();

		assertFalse(restarted.getOptions().ShouldSound());
		// SettingsLoaded is true here because the saved file was read.
		assertTrue(restarted.getOptions().SettingsLoaded());
	}

	@Test
	public void soundAndVibrationFollowTheirOptions() throws Exception {
		GameRun run = new GameRun();
		Vibrator vibrator = (Vibrator) run.activity.getSystemService(Context.VIBRATOR_SERVICE);
		Options options = ((ApplicationExtended) run.activity.getApplication()).getOptions();
		run.startGame();
		// Id 19 is the jump reward; tapping the spell bar casts it on the next frame.
		run.pickUp(19);
		run.tapSpellBar();
		run.frames(1);
		assertTrue(run.sounds().wasResourcePlayed(R.raw.onjump));
		// With feedback on, the cast vibrates for 20 ms.
		assertEquals(20, shadowOf(vibrator).getMilliseconds());

		// Both flags are turned off on the live Options object, so the change applies within the
		// same game. The played sounds and the vibrator are cleared so that the first round does
		// not count.
		options.SetSound(false);
		options.SetFeedback(false);
		run.sounds().clearPlayed();
		shadowOf(vibrator).reset();
		run.pickUp(19);
		run.tapSpellBar();
		run.frames(1);
		// Neither the pickup nor the cast makes a sound, and nothing vibrates.
		assertFalse(run.sounds().wasResourcePlayed(R.raw.powerup));
		assertFalse(run.sounds().wasResourcePlayed(R.raw.onjump));
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
	}
}
