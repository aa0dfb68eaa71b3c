/*
 * Checks menu Exit by installing a SecurityManager whose checkExit records the status and throws,
 * so System.exit cannot end the test JVM. The activity's finishing flag and the recorded status
 * are then checked.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

/**
 * Menu Exit finishes the activity and ends the process; the exit is trapped here.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@Test
	@SuppressWarnings("removal")
	public void exitFinishesTheActivityAndEndsTheProcess() throws Exception {
		GameRun run = new GameRun();
		// The status stays -1 if exit is never called, so the final assertion can tell a missing
		// exit apart from status 0.
		final int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit trapped");
			}

			// An empty checkPermission lets every other check pass, including the one that
			// setSecurityManager(null) makes in the finally block.
			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			run.tapMenu(3);
		} finally {
			System.setSecurityManager(null);
		}

		assertTrue(run.activity.isFinishing());
		assertEquals(0, status[0]);
	}
}
