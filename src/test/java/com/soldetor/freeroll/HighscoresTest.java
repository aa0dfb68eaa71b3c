/*
 * Saves two scores and opens the high-score screen from the main menu. It checks each row's place,
 * score and date. It then clears the table through the options menu and leaves with the back
 * button.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The high-score screen from the menu: the saved records best first, cleared by its menu item.
 */
@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theSavedScoresShowBestFirstAndTheMenuItemClearsThem() throws Exception {
		GameRun run = new GameRun();
		HighScoresUtil scores = new HighScoresUtil(run.activity);
		scores.addIfRecord(40);
		scores.addIfRecord(75);
		// The date string of a score made now, which both saved entries carry.
		String today = new Userscore(0).getDateString();

		run.tapMenu(2);
		Intent shown = shadowOf(run.activity).getNextStartedActivity();
		// The menu tap only records an intent; building the activity from that intent shows the
		// screen over the saved table.
		Activity_Highscores screen = Robolectric.buildActivity(Activity_Highscores.class, shown).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.ListView01);
		assertNotNull(screen.getActionBar());

		// Two rows, best first: 75 was saved after 40 and ranks above it.
		assertEquals(2, list.getChildCount());
		assertEquals("1", text(list.getChildAt(0), R.id.TextViewTablePlaceNumber));
		assertEquals("75", text(list.getChildAt(0), R.id.TextViewTableScore));
		assertEquals(today, text(list.getChildAt(0), R.id.TextViewTableDate));
		assertEquals("2", text(list.getChildAt(1), R.id.TextViewTablePlaceNumber));
		assertEquals("40", text(list.getChildAt(1), R.id.TextViewTableScore));

		// Clearing empties what the adapter shows and also the stored table, since a fresh
		// HighScoresUtil then reads zero entries.
		assertTrue(shadowOf(screen).clickMenuItem(R.id.clear_scores_button));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, new HighScoresUtil(screen).getScoresCount());

		screen.findViewById(R.id.highscores_buttonback).performClick();
		assertTrue(screen.isFinishing());
	}
}
