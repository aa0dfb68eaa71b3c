/*
 * Builds platforms on a running game's engine and checks the rows that each generator adds. rows
 * reads the private row array and trims it to the number of rows in use. assertJoined checks that
 * a row has a landable block and that each run of adjacent landable blocks touches one in the row
 * before. The safe-place test works out the expected block from the rows and compares it with
 * getSafePlace.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import javax.vecmath.Point2f;

/**
 * The platform's rows: each generated section joins the row before it, and the safe place for
 * first aid is the first landable block ahead of the ball.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	private FreeRollEngine engine;

	@Before
	public void launch() throws Exception {
		// Only the engine is kept; every platform below is built on it.
		engine = new GameRun().engine();
	}

	/**
	 * Only simple blocks and monorails count as places the ball can land.
	 */
	private static boolean landable(BlockPlace block) {
		return block instanceof SimpleBlock || block instanceof Monorail;
	}

	private static BlockRow[] rows(Platform platform) {
		BlockRow[] rows = ReflectionHelpers.getField(platform, "platform");
		// The array can be longer than the rows made, so the part past currentlyRows is cut off.
		return Arrays.copyOf(rows, (Integer) ReflectionHelpers.getField(platform, "currentlyRows"));
	}

	/** The row has a landable block, and each run of them holds one landable in the row before. */
	private static void assertJoined(BlockRow before, BlockRow row) {
		assertTrue(Arrays.stream(row.blocks).anyMatch(PlatformTest::landable));
		for (int i = 0; i < 4; i++) {
			if (!landable(row.blocks[i]))
				continue;
			boolean joined = false;
			// The inner loop moves i past the whole run, and the outer i++ then skips the block
			// that ended it. For example, with landable columns 1 and 2, it checks columns 1 and 2
			// of the row before, and one landable block there is enough.
			for (; i < 4 && landable(row.blocks[i]); i++)
				joined |= landable(before.blocks[i]);
			assertTrue(joined);
		}
	}

	@Test
	public void holeFieldsAndMonorailsStayJoinedToTheRowsBefore() {
		// Generation is random, so it is repeated many times, with hole fields of 3 to 7 rows.
		for (int n = 0; n < 300; n++) {
			Platform platform = new Platform(engine);
			platform.addBiRows(1);
			platform.addHoleField(3 + n % 5);
			platform.addMonoRails();
			BlockRow[] rows = rows(platform);
			for (int i = 1; i < rows.length; i++) {
				// Each row's progress position equals its index, so there are no gaps.
				assertEquals(i, rows[i].getProgressPosition());
				assertJoined(rows[i - 1], rows[i]);
			}
		}
	}

	@Test
	public void springBoardsLeadIntoAJumpOverFourOpenRowsOntoFullRows() {
		for (int n = 0; n < 50; n++) {
			Platform platform = new Platform(engine);
			platform.addBiRows(1);
			platform.addSpringBoards();
			BlockRow[] rows = rows(platform);
			// One start row plus the ten rows of the springboard section.
			assertEquals(11, rows.length);
			assertJoined(rows[0], rows[1]);
			for (int column = 0; column < 4; column++) {
				assertEquals(landable(rows[1].blocks[column]), landable(rows[2].blocks[column]));
				// Springboards stand in row 3 in exactly the columns that are landable in rows 1
				// and 2. Rows 4 to 7 are empty and rows 8 to 10 are full.
				assertEquals(landable(rows[1].blocks[column]), rows[3].blocks[column] instanceof SpringBoard);
				for (int i = 4; i < 8; i++)
					assertTrue(rows[i].blocks[column] instanceof NoBlock);
				for (int i = 8; i < 11; i++)
					assertTrue(rows[i].blocks[column] instanceof SimpleBlock);
			}
		}
	}

	@Test
	public void theSafePlaceIsTheFirstLandableBlockAheadFromTheThirdColumnOn() {
		Platform platform = new Platform(engine);
		platform.addBiRows(1);
		// With only the start row there is no block ahead, so there is no safe place.
		assertNull(platform.getSafePlace());

		for (int n = 0; n < 50; n++) {
			platform = new Platform(engine);
			platform.addBiRows(1);
			platform.addHoleField(3);
			BlockRow ahead = rows(platform)[1];
			// The search starts at column 2 and wraps around; if only columns 0 and 1 are
			// landable, it ends on 0.
			int column = 2;
			while (!landable(ahead.blocks[column]))
				column = (column + 1) % 4;
			// Each column is 15 units wide, and row 1 lies at 15.
			assertEquals(new Point2f(column * 15f, 15f), platform.getSafePlace());
		}
	}
}
