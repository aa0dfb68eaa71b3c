package com.soldetor.freeroll;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.threed.jpct.SimpleVector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;
import java.util.concurrent.Callable;

import javax.vecmath.Point2f;

/**
 * Plays the device around the game: starts Activity_Gameplay as Android does, waits out the
 * splash, makes the GL thread's calls on its renderer, and sends taps, tilt and keys.
 */
class GameRun {
	/**
	 * The surface size given to the renderer; every tap position below is worked out from it.
	 */
	static final int WIDTH = 480;
	static final int HEIGHT = 800;
	/** The middle of the spell bar's zone as RendererExtended lays it out. */
	static final float SPELL_BAR_X = WIDTH * 0.1f + HEIGHT * 0.075f;
	/**
	 * With 480 by 800 the bar's middle is at (108, 700).
	 */
	static final float SPELL_BAR_Y = HEIGHT * 0.875f;

	final ActivityController<Activity_Gameplay> controller;
	final Activity_Gameplay activity;
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	GameRun() throws Exception {
		this(new Intent(Intent.ACTION_MAIN));
	}

	GameRun(Intent launch) throws Exception {
		// Added before setup so the activity finds an accelerometer when it registers its
		// listener.
		shadowOf(sensorManager()).addSensor(accelerometer);
		controller = Robolectric.buildActivity(Activity_Gameplay.class, launch).setup();
		activity = controller.get();
		// Loading and the splash end on posted work, which only runs while the loop idles the main
		// looper.
		waitFor(() -> activity.isLoaded() && !ShadowDialog.getLatestDialog().isShowing());
		// No GL thread runs here, so the test makes the surface calls itself, with null GL
		// objects.
		activity.getRenderer().onSurfaceCreated(null, null);
		activity.getRenderer().onSurfaceChanged(null, WIDTH, HEIGHT);
	}

	/**
	 * Polls for up to 10 seconds, running the main looper's posted work between checks, then
	 * fails.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	FreeRollEngine engine() {
		return activity.getGameEngine();
	}

	/** One frame of the GL thread, then what it posted to the UI thread. */
	void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			activity.getRenderer().onDrawFrame(null);
			shadowOf(Looper.getMainLooper()).idle();
			// Frames are 16 ms apart, about 60 a second of wall clock.
			Thread.sleep(16);
		}
	}

	/** Frames with the device tilted so that the ball heads for the first landable block ahead. */
	void steeredFrames(int count) throws InterruptedException {
		for (int i = 0; i < count && engine().isPlaying(); i++) {
			Point2f safe = engine().getPlatform().getSafePlace();
			// With no landable block ahead the last tilt stays.
			if (safe != null)
				tilt(Math.max(-9f, Math.min(9f, (safe.x - engine().getBall().getPosition().x) * 2f)));
			frames(1);
		}
	}

	/** Steered frames until the ball has rolled the given distance, whatever the frame rate. */
	void rollTo(float distance) throws InterruptedException {
		// Capped at 300 frames so a stalled or fallen ball ends the loop.
		for (int i = 0; i < 300 && engine().isPlaying() && engine().getDistance() < distance; i++)
			steeredFrames(1);
	}

	SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** The device held flat but for its sideways tilt x. */
	void tilt(float x) {
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, 0f, 9.81f })
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, with no meta keys.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the main menu's button in the given row: 0 Start, 1 Options, 2 Highscores, 3 Exit. */
	void tapMenu(int row) {
		// One unit is 800 / 26 ≈ 30.8 px; row 0 is hit at y ≈ 430.8 and row 3 at 400 + 8.5 units ≈
		// 661.5.
		float unit = HEIGHT / 26f;
		tap(WIDTH / 2f, HEIGHT / 2f + row * 2.5f * unit + unit);
	}

	void tapSpellBar() {
		tap(SPELL_BAR_X, SPELL_BAR_Y);
	}

	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Menu Start, and the frames until the ball is rolling. */
	void startGame() throws InterruptedException {
		tapMenu(0);
		// Two frames for the tap to take effect and the ball to start.
		frames(2);
	}

	/**
	 * Has RewardHelper hand out a reward 10 units ahead of the ball, as the platform does for a
	 * block: ids below 18 give a star, then 18 bullet time, 19 jump, 20 speed-up, 21 first aid.
	 */
	void rewardAhead(final int rewardId) {
		Random random = ApplicationExtended.RandomGenerator;
		// Only nextInt is fixed, so the reward picks rewardId; the shared generator is put back
		// after the call.
		ApplicationExtended.RandomGenerator = new Random() {
			@Override
			public int nextInt() {
				return rewardId;
			}
		};
		SimpleVector ball = engine().getBall().getPosition();
		// 2 below the ball and 10 ahead on z.
		RewardHelper.reward(engine(), ball.x, ball.y - 2, ball.z + 10);
		ApplicationExtended.RandomGenerator = random;
	}

	/** A reward ahead, and the frames until the ball has rolled into it. */
	void pickUp(int rewardId) throws InterruptedException {
		rewardAhead(rewardId);
		// 15 steered frames for the ball to reach the reward.
		steeredFrames(15);
	}

	ShadowSoundPool sounds() {
		// Reads the application's private field named "sounds"; renaming it breaks this helper.
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity.getApplication(), "sounds"));
	}
}
