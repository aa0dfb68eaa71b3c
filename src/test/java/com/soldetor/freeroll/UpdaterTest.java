/*
 * Checks Updater's per-frame tick. Every registered updatable receives the seconds since the
 * previous update call. Registering the same object twice still gives one call per tick. A
 * throwing updatable registered first does not stop the others, and unregistering ends the calls.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-frame tick: each registered updatable once, with the time since the last tick.
 */
public class UpdaterTest {

	/**
	 * Keeps every Time argument, so the test can check both the call count and the values.
	 */
	private static class Recorder implements Updatable {
		final List<Float> times = new ArrayList<Float>();

		@Override
		public void update(float Time) {
			times.add(Time);
		}
	}

	@Test
	public void eachUpdatableTicksOnceWithTheSecondsSinceTheLastTick() throws Exception {
		Updater updater = new Updater();
		Recorder recorder = new Recorder();
		updater.registerUpdatable(new Updatable() {
			@Override
			public void update(float Time) {
				throw new IllegalStateException("a failing updatable");
			}
		});
		updater.registerUpdatable(recorder);
		updater.registerUpdatable(recorder);

		updater.update();
		Thread.sleep(100);
		updater.update();

		assertEquals(2, recorder.times.size());
		// The first tick reports 0 because there is no earlier tick; the second, after a 100 ms
		// sleep, reports about 0.1 s, within 0.05.
		assertEquals(0f, recorder.times.get(0), 0f);
		assertEquals(0.1f, recorder.times.get(1), 0.05f);

		updater.unregisterUpdatable(recorder);
		updater.update();
		assertEquals(2, recorder.times.size());
	}
}
