/*
 * Checks the rules of the high-score table and of the options file against the application's
 * private files. The table keeps a score only when it beats the current best, and it reads back
 * newest first. The options file must be a four-byte zero header followed by three flag bytes; any
 * other file leaves the defaults in place.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The rules of the high-score table and of the options file.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {

	private final ApplicationExtended app = (ApplicationExtended) RuntimeEnvironment.getApplication();

	@Test
	public void onlyAStrictlyHigherScoreIsSavedAndTheNewestIsBest() {
		HighScoresUtil table = new HighScoresUtil(app);
		// An empty table reports a record of 0, so a score of 0 is not saved.
		assertEquals(0, table.getRecord().getScore());
		assertFalse(table.addIfRecord(0));
		assertTrue(table.addIfRecord(10));
		// An equal score is refused: 10 does not beat 10.
		assertFalse(table.addIfRecord(10));
		assertFalse(table.addIfRecord(9));
		assertTrue(table.addIfRecord(11));

		HighScoresUtil read = new HighScoresUtil(app);
		// Only the two accepted scores are kept, with 11 first.
		assertEquals(2, read.getScoresCount());
		assertEquals(11, read.getScore(0).getScore());
		assertEquals(10, read.getScore(1).getScore());
		assertEquals(11, read.getRecord().getScore());

		// destroyScores removes the table itself, not just its entries.
		read.destroyScores();
		assertFalse(read.isThereTable());
		assertEquals(0, new HighScoresUtil(app).getScoresCount());
	}

	private Options optionsFrom(byte[] file) throws Exception {
		FileOutputStream out = app.openFileOutput("configuration", 0);
		out.write(file);
		out.close();
		// Options reads the configuration file when it is built.
		return new Options(app);
	}

	@Test
	public void theOptionsFileIsAVersionHeaderAndThreeFlags() throws Exception {
		// Byte 4 is music, byte 5 feedback and byte 6 sound.
		Options options = optionsFrom(new byte[] { 0, 0, 0, 0, 0, 1, 0 });
		assertTrue(options.SettingsLoaded());
		assertFalse(options.ShouldMusic());
		assertTrue(options.ShouldFeedback());
		assertFalse(options.ShouldSound());

		options.SetMusic(true);
		Options read = new Options(app);
		assertTrue(read.ShouldMusic() && read.ShouldFeedback() && !read.ShouldSound());
	}

	@Test
	public void aShortOrUnknownFileKeepsTheDefaults() throws Exception {
		// The empty, two-byte and six-byte files are too short; the last file has the right length
		// but a header value of 1.
		byte[][] files = { {}, { 0, 0 }, { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 1, 0, 0, 0 } };
		for (byte[] file : files) {
			Options options = optionsFrom(file);
			assertFalse(options.SettingsLoaded());
			assertTrue(options.ShouldMusic() && options.ShouldFeedback() && options.ShouldSound());
		}
	}
}
