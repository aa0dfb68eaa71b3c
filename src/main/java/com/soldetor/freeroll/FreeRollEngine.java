/*
 * Runs one game session: the constructor builds a JBullet physics world with downward gravity and
 * lays out the first platform rows, and update is then called once per frame to advance spells,
 * physics, platform and clouds. The game counts as playing only while a ball exists. During play
 * the ball is kicked, steered by the sensor's x value, and progress follows it. Otherwise progress
 * drifts forward, and a start requested through startGame is applied on the next update. Spells
 * pass from pending to lasting through spellActivate, and game over clears both.
 */
package com.soldetor.freeroll;

import android.content.Context;
import android.os.Vibrator;

import com.bulletphysics.collision.broadphase.AxisSweep3;
import com.bulletphysics.collision.dispatch.CollisionConfiguration;
import com.bulletphysics.collision.dispatch.CollisionDispatcher;
import com.bulletphysics.collision.dispatch.DefaultCollisionConfiguration;
import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.constraintsolver.SequentialImpulseConstraintSolver;
import com.bulletphysics.linearmath.Transform;

import javax.vecmath.Point2f;
import javax.vecmath.Vector3f;

public class FreeRollEngine implements Updatable {

	/**
	 * Converts world distance into displayed points: a distance of 1000 gives (int) 80.0 = 80 in
	 * getVisualDistance.
	 */
	public static final float VisualDistanceMultiplier = 0.08f;

	public static final int BlocksWidth = 4;

	public static final float BlockSide = 15f;
	public static final float BlockHeight = 7f;

	/**
	 * 15 * 3 / 2 = 22.5, the x of StartPoint.
	 */
	public static final float WorldWidthCenter = BlockSide * 3f / 2;

	/** Collision world size of the game */
	private static final float WorldRadius = 10000f;

	public static final float MaximumSpeed = 45f;

	/**
	 * Added to progress on every update while no ball exists, regardless of the frame time.
	 */
	private static final float CameraFloatingSpead = 3f;
	private static final float Gravity = 20f;

	public static final Vector3f StartPoint = new Vector3f(WorldWidthCenter,
			17f, 0f);

	private Activity_Gameplay parentActivity = null;
	private DiscreteDynamicsWorld physicsWorld = null;
	private com.threed.jpct.World visualWorld = null;

	private FreeRollBall ball = null;
	private float progress = 0f;
	private float gamestartProgress = 0f;
	private int score = 0;

	/**
	 * Both objects are created from field initializers, so they receive this engine before
	 * physicsWorld and visualWorld are assigned in the constructor body.
	 */
	private CloudReactor cloudReactor = new CloudReactor(this);
	private Platform platform = new Platform(this);

	/**
	 * One-shot flag: initStartGame sets it, and getRecordAlert clears it the first time the total
	 * score reaches forRecord.
	 */
	private boolean recordAlert = true;
	/**
	 * Record score read from the stored table at each game start; it is 0 when the table is empty.
	 */
	private int forRecord = 0;

	/**
	 * Set by startGame and consumed in update, so the ball is always created from inside the frame
	 * loop.
	 */
	private boolean toStartGame = false;
	private boolean bulletTime = false;

	public FreeRollEngine(Activity_Gameplay ParentActivity,
			com.threed.jpct.World VisualWorld) {
		this.parentActivity = ParentActivity;
		this.visualWorld = VisualWorld;

		// Common physics world initialization
		CollisionConfiguration collision_config = new DefaultCollisionConfiguration();

		// AxisSweep3 needs finite bounds: a cube of side 20000 centred on the origin.
		Vector3f worldAabbMin = new Vector3f(-WorldRadius, -WorldRadius,
				-WorldRadius);
		Vector3f worldAabbMax = new Vector3f(WorldRadius, WorldRadius,
				WorldRadius);

		AxisSweep3 broadphase = new AxisSweep3(worldAabbMin, worldAabbMax);

		physicsWorld = new DiscreteDynamicsWorld(new CollisionDispatcher(
				collision_config), broadphase, new SequentialImpulseConstraintSolver(),
				collision_config);
		// Gravity points along -y, so y is up throughout the game.
		physicsWorld.setGravity(new Vector3f(0, -Gravity, 0));
		this.createStart();

	}

	public Activity_Gameplay getParentActivity() {
		return parentActivity;
	}

	public DiscreteDynamicsWorld getPhysics() {
		return physicsWorld;
	}

	public com.threed.jpct.World getVisuals() {
		return visualWorld;
	}

	public Platform getPlatform() {
		return platform;
	}

	public ModelsStore getModelsStore() {
		return parentActivity.getModelsStore();
	}

	@Override
	public void update(float time) {
		// The lasting spell advances with the unscaled frame time, so bullet time does not slow
		// it.
		if (spellLasting != null) {
			spellLasting.update(time);
			if (spellLasting.isFinished()) {
				spellLasting.cancel();
				spellLasting = null;
			}
		}

		// Bullet time halves the step that drives physics, platform, clouds and ball.
		float step = time * getTimeVelocity();

		try {
			// The simulated time is step * 2.5 * min(1.5, 0.75 + 0.00005 * distance), with at most
			// 4 substeps. At distance 0 the factor is 0.75, so 1 second of step simulates 1.875
			// seconds. The 1.5 cap is reached at distance 15000.
			physicsWorld.stepSimulation(step * 2.5f
					* Math.min(1.5f, (0.75f + 0.00005f * getDistance())),
					4);
		} catch (Exception ex) {
			// A failed physics step is only printed, and the rest of the frame still runs.
			ex.printStackTrace();
		}

		platform.update(step);

		cloudReactor.update(step);

		if (isPlaying()) {
			ball.kick();
			ball.update(step);

			// Length of the sensor vector; a zero length falls back to 20 so the division below
			// cannot be by zero.
			float hip = parentActivity.getDataFromSensor().length();
			if (hip == 0) {
				hip = 20f;
			}
			// Sliding velocity is x * 30 / length, which stays within -30..30 because |x| cannot
			// exceed the length. For example, x = 5 with length 10 gives 15.
			ball.setSlidingVelocity(parentActivity.getDataFromSensor().x * 30
					/ hip);
			progress = ball.getProgress();

			// getRecordAlert returns true at most once per game, so the record sound plays once.
			if (this.getRecordAlert())
				((ApplicationExtended) parentActivity.getApplication()).playRecord();

			// Game over is checked after the ball's own update in the same frame.
			if (!ball.isAlive()) {
				this.gameoverSignal();
			}
		} else {
			progress += CameraFloatingSpead;
			if (toStartGame) {
				initStartGame();
			}
		}
	}

	/**
	 * Storing the current progress as gamestartProgress makes getDistance start at 0 for the new
	 * ball. The record is reread from storage on every start.
	 */
	public void initStartGame() {
		toStartGame = false;

		gamestartProgress = progress;
		ball = new FreeRollBall(this, physicsWorld, visualWorld,
				parentActivity.getModelsStore(), gamestartProgress);

		score = 0;

		this.recordAlert = true;

		forRecord = new HighScoresUtil(parentActivity).getRecord()
				.getScore();
	}

	/**
	 * Has a side effect: it reports true only on the first call where the total reaches the
	 * record, then returns false for the rest of the game.
	 */
	public boolean getRecordAlert() {
		if (recordAlert && this.getTotalScore() >= this.forRecord) {
			recordAlert = false;
			return true;
		}
		return false;
	}

	public int getForRecord() {
		return forRecord;
	}

	/**
	 * Float division: when forRecord is 0 this yields infinity, or NaN if the total is also 0.
	 */
	public float getRecordPercent() {
		return ((float) getTotalScore() / (float) forRecord);
	}

	public boolean isRecord() {
		return this.getTotalScore() >= this.forRecord;
	}

	/**
	 * Only sets a flag; the ball is created on the next update.
	 */
	public void startGame() {
		if (!isPlaying())
			toStartGame = true;
	}

	/**
	 * Has no effect when no ball exists, so a second call after game over does nothing.
	 */
	public void gameoverSignal() {
		if (this.isPlaying()) {
			if (spellLasting != null) {
				spellLasting.cancel();
				spellLasting = null;
			}
			spellPending = null;
			this.removeBall();
			parentActivity.notifyGameover(this.getTotalScore());
		}
	}

	private void removeBall() {
		if (ball != null) {
			ball.destroy();
			ball = null;
		}
	}

	/**
	 * Before the first game, gamestartProgress is 0, so this equals the camera's drifted progress.
	 */
	public float getDistance() {
		return progress - gamestartProgress;
	}

	public float getProgress() {
		return progress;
	}

	public int getScore() {
		return score;
	}

	public void addScore(int score) {
		this.score += score;
	}

	public boolean isPlaying() {
		return ball != null;
	}

	private void createStart() {
		// create a level
		platform.addBiRows(5);

	}

	public FreeRollBall getBall() {
		return ball;
	}

	/**
	 * Android's Vibrator takes the duration in milliseconds.
	 */
	private void vibrate(long time) {
		Vibrator v = (Vibrator) parentActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(time);

	}

	/**
	 * Shakes of power 10 or less are ignored. A power of 15 plays the hit with second argument
	 * 0.75 and, when feedback is enabled, vibrates for 30 ms.
	 */
	public void notifyShake(float power) {
		if (power > 10f) {
			((ApplicationExtended) parentActivity.getApplication()).playHit(
					bulletTime ? 0.5f : 1f, power / 20f);

			if (((ApplicationExtended) parentActivity.getApplication())
					.getOptions().ShouldFeedback())
				vibrate((long) (2f * power));
		}

	}

	public int getVisualDistance() {
		return (int) (getDistance() * VisualDistanceMultiplier);
	}

	/**
	 * Distance 1000 with bonus score 40 gives 80 + 40 = 120.
	 */
	public int getTotalScore() {
		return getVisualDistance() + this.getScore();
	}

	/**
	 * A sound plays only when the value actually changes; repeating the same value is silent.
	 */
	public void setBulletTime(boolean value) {
		if (value != bulletTime) {
			// state changed
			if (value) {
				((ApplicationExtended) parentActivity.getApplication()).playBulletTimeOn();
			} else {
				((ApplicationExtended) parentActivity.getApplication()).playBulletTimeOff();
			}
		}
		bulletTime = value;
	}

	public float getTimeVelocity() {
		return bulletTime ? 0.5f : 1f;
	}

	// first aid updating purpose
	private Transform fa_transform = new Transform();
	/**
	 * Both fa_ objects are reused by every firstAid call instead of allocating new ones.
	 */
	private Vector3f fa_vector = new Vector3f();

	/**
	 * Moves the ball to the platform's safe point, with the point's y used as world z and the
	 * height set to BlockHeight, and sends it straight forward at MaximumSpeed. It dereferences
	 * ball, so it needs a game in progress whenever a safe point exists.
	 */
	public void firstAid() {
		Point2f point = platform.getSafePlace();
		if (point != null) {
			// Reading the current transform first keeps the ball's rotation; only the origin is
			// replaced.
			ball.getPhysical().getWorldTransform(fa_transform);
			fa_transform.origin.x = point.x;
			fa_transform.origin.y = BlockHeight;
			fa_transform.origin.z = point.y;
			ball.getPhysical().setWorldTransform(fa_transform);

			ball.getPhysical().getLinearVelocity(fa_vector);
			fa_vector.x = 0;
			fa_vector.y = 0;
			fa_vector.z = FreeRollEngine.MaximumSpeed;
			ball.getPhysical().setLinearVelocity(fa_vector);
		}
	}

	/**
	 * A pending spell waits for spellActivate. The lasting one is updated every frame until it
	 * finishes or is cancelled.
	 */
	private Spell spellPending = null;
	private Spell spellLasting = null;

	public Spell getSpellPending() {
		return spellPending;
	}

	public Spell getSpellLasting() {
		return spellLasting;
	}

	public void spellActivate() {
		if (spellPending != null) {
			// A spell that is already finished applies instantly. Any other spell cancels the
			// current lasting spell and takes its place.
			if (spellPending.isFinished()) {
				// activate at once
				spellPending.activate();
			} else {
				// activate sustained
				if (spellLasting != null) {
					spellLasting.cancel();
				}
				spellLasting = spellPending;
				spellLasting.activate();
			}
			spellPending = null;

			if (((ApplicationExtended) parentActivity.getApplication()).getOptions().ShouldFeedback())
				vibrate(20);
		}

	}

	/**
	 * Replaces any earlier pending spell without cancelling it.
	 */
	public void spellPend(Spell spell) {
		spellPending = spell;

		((ApplicationExtended) parentActivity.getApplication()).playPowerup();
	}

}
