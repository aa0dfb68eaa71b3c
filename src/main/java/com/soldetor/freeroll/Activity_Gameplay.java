/*
 * Hosts a game session: onCreate builds the sensor listener and shows a splash dialog, and
 * initPost later does the heavy setup once (sounds, GL surface with a depth-buffer config, wake
 * lock, textures, models, renderer, engine) and then, on each call, takes the wake lock, registers
 * the accelerometer and resumes rendering. A game runs between newSingleGameRequest and
 * notifyGameover, and isPlaying reports that span through the game field. Touches go to the
 * renderer's GUI, and the back key ends a running game through the engine. onPause undoes the
 * per-resume work and signals game over, so a paused game never continues.
 */
package com.soldetor.freeroll;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.threed.jpct.SimpleVector;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class Activity_Gameplay extends TrackedActivity {

    private GLSurfaceView mGLView = null;
    private RendererExtended renderer = null;

    private FreeRollEngine gameEngine = null;
    private FreeRollGame game = null;

    private MKVDSensorListener sensor;
    private PowerManager.WakeLock wakeLock = null;
    private ModelsStore models = null;

    /**
     * Set only at the end of initPost's one-time branch, so isLoaded turns true only after the
     * view, renderer, engine and ad view all exist.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);

    private AdView ad;

    public FreeRollGame getGame() {
        return game;
    }

    public ModelsStore getModelsStore() {
        return models;
    }

    public FreeRollEngine getGameEngine() {
        return gameEngine;
    }

    public SimpleVector getDataFromSensor() {
        return sensor.getData();
    }

    public RendererExtended getRenderer() {
        return renderer;
    }

    /**
     * game is assigned by newSingleGameRequest and cleared by notifyGameover, so this is true only
     * while a game runs.
     */
    public boolean isPlaying() {
        return game != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate, before any setup, so getDataFromSensor has a listener to read even
        // before initPost runs.
        sensor = new MKVDSensorListener(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());

        showSplash();

        /*
         * check referrer
         */
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Only launches that carry a URI are checked, and the tracker's referrer is set only when
        // that URI has a "referrer" query parameter.
        if (data != null) {
            String referrer = data.getQueryParameter("referrer");
            if (referrer != null)
                EasyTracker.getTracker().setReferrer(referrer);
        }
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    /**
     * Runs the one-time setup at most once per activity, guarded by loaded; every call, one per
     * resume, takes the wake lock, registers the sensor and resumes the GL view.
     */
    public void initPost() {
        if (!loaded.get()) {
            ((ApplicationExtended) getApplication()).loadSounds();

            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            this.setContentView(R.layout.gameplay);
            mGLView = (GLSurfaceView) findViewById(R.id.mainSurface);

            // Asks EGL for one config with at least a 16-bit depth buffer and hands the first
            // match to the view.
            mGLView.setEGLConfigChooser(new GLSurfaceView.EGLConfigChooser() {
                @Override
                public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
                    int[] attributes = new int[] { EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };
                    EGLConfig[] configs = new EGLConfig[1];
                    int[] result = new int[1];
                    egl.eglChooseConfig(display, attributes, configs, 1, result);
                    return configs[0];
                }
            });

            PowerManager mgr = (PowerManager) getSystemService(POWER_SERVICE);
            // ON_AFTER_RELEASE keeps the screen lit a little longer after release; the lock is
            // held until onPause.
            wakeLock = mgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getResources().getString(R.string.app_name));
            // Not counted, so the one release in onPause ends it however often initPost took it.
            wakeLock.setReferenceCounted(false);

            Textures.loadTextures(this);
            models = new ModelsStore(this);

            renderer = new RendererExtended(this);

            // The engine takes the renderer's world, so the renderer has to be built first.
            gameEngine = new FreeRollEngine(this, renderer.getWorld());
            renderer.registerUpdatable(gameEngine);

            mGLView.setRenderer(renderer);
            // The view stays paused right after getting its renderer; the onResume call at the end
            // of initPost starts it.
            mGLView.onPause();

            ad = (AdView) findViewById(R.id.adView);

            loaded.set(true);
        }

        wakeLock.acquire();
        // Registers only when the device lists an accelerometer, using the first one at the game
        // rate; otherwise no listener is registered.
        if (((SensorManager) getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0)
            ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).registerListener(sensor, ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).getSensorList(
                    Sensor.TYPE_ACCELEROMETER).get(0), SensorManager.SENSOR_DELAY_GAME);

        try {
            mGLView.onResume();
        } catch (NullPointerException e) {

        }

    }

    /**
     * runOnUiThread lets any thread call this; each call makes the ad visible and requests a fresh
     * ad.
     */
    public void addAds() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ad.setVisibility(View.VISIBLE);
                ad.loadAd(new AdRequest());
            }
        });
    }

    /**
     * GONE, not INVISIBLE, so the hidden ad takes no layout space during play.
     */
    private void removeAds() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ad.setVisibility(View.GONE);
            }
        });
    }

    // splash
    private Dialog mSplashDialog = null;

    public void showSplash() {
        // At most one splash exists at a time, and it cannot be cancelled with back; hideSplash
        // clears the field so a later call builds a new dialog.
        if (mSplashDialog == null) {
            mSplashDialog = new Dialog(this, R.style.SplashScreen);
            mSplashDialog.setContentView(R.layout.splash);
            mSplashDialog.setCancelable(false);
            mSplashDialog.show();
        }
    }

    /**
     * Removes the Dialog that displays the splash screen
     */
    public void hideSplash() {
        if (mSplashDialog != null) {
            mSplashDialog.dismiss();
            mSplashDialog = null;
        }
    }

    @Override
    public void onPause() {
        try {
            // mGLView is null until initPost's setup has run; the catch lets the pause go on in
            // that case.
            mGLView.onPause();
        } catch (NullPointerException e) {
        }

        try {
            // Pausing ends any running game; gameEngine is null before setup, and the catch covers
            // that.
            gameEngine.gameoverSignal();
        } catch (NullPointerException e) {
        }
        // Taken again by initPost on resume, so the screen may sleep and the sensor rests meanwhile.
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensor);
        // Checked so that release is not called on a lock that was never made or is not held.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // do the heavy work after onResume in order to open the Activity
        // without noticeable delay
        new SplashController(this).execute();

    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensor);

        // The lock is null if the activity is destroyed before initPost made it.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        super.onDestroy();
    }

    public void newSingleGameRequest() {
        // Replaces any previous game object, starts the new one and hides the ad for play.
        game = new FreeRollGameSingle(gameEngine);
        game.start();
        removeAds();
    }

    public void optionsRequest() {
        Intent intent = new Intent(this, Activity_Options.class);
        this.startActivity(intent);
    }

    public void exitRequest() {
        finish();
        // finish alone would only close this activity; System.exit(0) also ends the process.
        System.exit(0);
    }

    /**
     * Shows the ad again, then asks HighScoresUtil whether the score is a record: if so,
     * Activity_Record opens with the score and the record sound plays, otherwise the fail sound
     * plays. Clearing game makes isPlaying false, so the back key goes back to its default
     * handling.
     */
    public void notifyGameover(int Score) {
        addAds();
        HighScoresUtil record = new HighScoresUtil(this);

        if (record.addIfRecord(Score)) {
            Intent intent = new Intent(this, Activity_Record.class);
            intent.putExtra(Activity_Record.PARAMETER_SCORE, Score);
            this.startActivity(intent);
            ((ApplicationExtended) getApplication()).playRecord();
        } else {
            ((ApplicationExtended) getApplication()).playFail();
        }

        game = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {

        boolean handled = false;
        try {

            // Up goes to recieveTouchUp, while both down and move go to recieveTouchDown, so a
            // drag reaches the GUI as repeated presses. Before setup renderer is null; the
            // NullPointerException is caught and the touch falls through to the default handler.
            if (me.getAction() == MotionEvent.ACTION_UP) {
                if (renderer.getGUI().recieveTouchUp(me.getX(), me.getY()))
                    handled = true;

            }

            if (me.getAction() == MotionEvent.ACTION_DOWN || me.getAction() == MotionEvent.ACTION_MOVE) {
                if (renderer.getGUI().recieveTouchDown(me.getX(), me.getY()))
                    handled = true;

            }

        } catch (NullPointerException e) {}
        catch (Exception e) {
            e.printStackTrace();
        }
        // do this if the touch wasn't handled
        if (!handled)
            handled = super.onTouchEvent(me);

        return handled;
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        boolean handled = false;

        // While a game runs, back ends the game and is consumed, so the activity stays open;
        // otherwise the default key handling applies.
        if (KeyCode == KeyEvent.KEYCODE_BACK && isPlaying()) {
            handled = true;
            gameEngine.gameoverSignal();
        } else
            handled = super.onKeyDown(KeyCode, event);

        return handled;
    }
}
