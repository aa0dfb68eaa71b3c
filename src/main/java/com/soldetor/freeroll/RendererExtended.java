/*
 * Drives the GL render loop for the gameplay activity. The constructor builds a jPCT world with
 * bright ambient light and a tilted camera. Whenever the surface size changes, it rebuilds the
 * frame buffer, both fonts and both GUI holders. Each frame it places the camera from the engine's
 * progress, renders the world, overlays either the menu or the in-game GUI and text, counts frames
 * per second and ticks the shared updater. onPause makes frames sleep, onStop releases the frame
 * buffer, and onResume clears both flags.
 */
package com.soldetor.freeroll;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.google.ads.AdSize;
import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.soldetor.guioverjpct.JPCT_GUI_Button;
import com.soldetor.guioverjpct.JPCT_GUI_Holder;
import com.soldetor.guioverjpct.JPCT_GUI_Image;
import com.soldetor.guioverjpct.JPCT_GUI_Zone;

import glfont.GLFont;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RendererExtended implements GLSurfaceView.Renderer{
	/**
	 * Set by onPause and cleared by onResume; while it is set, onDrawFrame sleeps 100 ms instead
	 * of rendering.
	 */
	private boolean paused;
	/**
	 * Both holders are registered with the updater in the constructor, so each is updated every
	 * rendered frame even when it is not the one being drawn.
	 */
	private JPCT_GUI_Holder gui_Menu = new JPCT_GUI_Holder();
	private JPCT_GUI_Holder gui_Single = new JPCT_GUI_Holder();
	private static final RGBColor SkyColor = new RGBColor(94, 182, 243);
	/**
	 * Last completed one-second frame count; it reads 40 until the first full second has passed.
	 */
	private int fps = 40;
	/**
	 * Frames drawn since the time stamp below; copied into fps and reset once a second has
	 * elapsed.
	 */
	private int fps_temp = 0;
	private long time = System.currentTimeMillis();
	/**
	 * Set by onStop and cleared only by onResume; while it is set, onDrawFrame disposes any frame
	 * buffer instead of drawing.
	 */
	private boolean stopped=false;
	private FrameBuffer mainFrameBuffer=null;
	private World world = null;
	private Activity_Gameplay parentActivity = null;
	/**
	 * Built in onSurfaceChanged, so it is null until the first surface size is known;
	 * stringBlitterB is the larger font, used for the total score.
	 */
	private GLFont stringBlitter=null;
	private GLFont stringBlitterB=null;
	private Updater updater=new Updater();
	private Paint paint;
	
	public RendererExtended(Activity_Gameplay parent){
		updater.registerUpdatable(gui_Menu);
		updater.registerUpdatable(gui_Single);
		parentActivity=parent;
		paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setFakeBoldText(true);
		world = new World();
		world.setAmbientLight(220, 220, 220);
		Camera cam = world.getCamera();
		// Points the view along negative y with positive z as the up vector, before the tilt below
		// is applied.
		cam.setOrientation(new SimpleVector(0.0f, -1.0f, 0.0f),new SimpleVector(0.0f, 0.0f, 1.0f));
		// tilt the camera down by PI/4
		cam.rotateX(0.7853982f);
	}

	public FrameBuffer getFrameBuffer(){
		return mainFrameBuffer;
	}
	
	public int getFps(){
		return fps;
	}
	
	public void onPause(){
		paused=true;
	}
	
	public void onResume(){
		paused=false;
		stopped=false;
	}
	
	public World getWorld(){
		return world;
	}
	
	public Activity_Gameplay getParentActivity(){
		return parentActivity;
	}
	
	/**
	 * Runs every frame, so the camera follows the engine: it sits at the world's horizontal
	 * centre, y 50, and 20 units less than the current progress on z.
	 */
	private void initiateCameraPosition(){
		Camera cam = world.getCamera();
		cam.setPosition(FreeRollEngine.WorldWidthCenter, 50, getParentActivity().getGameEngine().getProgress()-20f);
	}
	
	/**
	 * Frees the buffer immediately; onDrawFrame also disposes one if it still exists while
	 * stopped.
	 */
	public void onStop(){
		stopped=true;
		if(mainFrameBuffer != null) {
			mainFrameBuffer.dispose();
			mainFrameBuffer = null;
		}
	}

	/**
	 * Rebuilds the menu from scratch with every size relative to the frame buffer, so it must run
	 * after the buffer has been created. For h = 780: unit is 30, buttons are 255 by 60, the first
	 * sits at y 390 and each next one is 75 lower.
	 */
	private void refreshMenu() {
		int w = mainFrameBuffer.getWidth();
		int h = mainFrameBuffer.getHeight();
		gui_Menu.getElements().clear();
		
		final int logo_size = (int)(h * 0.35f);
		
		// The logo's centre is 7% of the width plus the banner height plus half the logo below the
		// top, keeping it clear of the ad banner.
		gui_Menu.getElements().add(new JPCT_GUI_Image(TextureManager.getInstance().getTexture(Textures.getLogoTexture()), new JPCT_GUI_Zone(w/2, w*0.07f+AdSize.BANNER.getHeight()+logo_size/2, logo_size, logo_size, true)));
		
		final float unit = h/26f;
		final float bwidth = 8.5f*unit;
		final float bheight = 2f*unit;
		final float bshift = 2.5f*unit;
		
		// Each button is centred horizontally; Start sits at the vertical middle and every later
		// button is offset by one more bshift.
		gui_Menu.getElements().add(new JPCT_GUI_Button(new JPCT_GUI_Zone(
				(mainFrameBuffer.getWidth() - bwidth)/2f, 
				mainFrameBuffer.getHeight()/2f,
				bwidth, bheight
				),null,10,TextureManager.getInstance().getTexture(Textures.getMenuStartTexture())){
			
			@Override
			public void run(){
				// Logs an analytics page view before asking the activity to start a new game.
				EasyTracker.getTracker().trackPageView("/com.soldetor.freeroll.Activity_Gameplay/Start");
				parentActivity.newSingleGameRequest();
			}
		});
		gui_Menu.getElements().add(new JPCT_GUI_Button(new JPCT_GUI_Zone(
				(mainFrameBuffer.getWidth() - bwidth)/2f, 
				mainFrameBuffer.getHeight()/2f+bshift,
				bwidth, bheight
				),null,10,TextureManager.getInstance().getTexture(Textures.getMenuOptionsTexture())){

			@Override
			public void run() {
				getParentActivity().optionsRequest();
			}
		});
		gui_Menu.getElements().add(new JPCT_GUI_Button(new JPCT_GUI_Zone(
				(mainFrameBuffer.getWidth() - bwidth)/2f, 
				mainFrameBuffer.getHeight()/2f+2f*bshift,
				bwidth, bheight
				),null,10,TextureManager.getInstance().getTexture(Textures.getMenuHighscoresTexture())){

			@Override
			public void run() {
				parentActivity.startActivity(new Intent(parentActivity, Activity_Highscores.class));
			}
		});
		gui_Menu.getElements().add(new JPCT_GUI_Button(new JPCT_GUI_Zone(
				(mainFrameBuffer.getWidth() - bwidth)/2f, 
				mainFrameBuffer.getHeight()/2f+3f*bshift,
				bwidth, bheight
				),null,10,TextureManager.getInstance().getTexture(Textures.getMenuExitTexture())){

			@Override
			public void run() {
				parentActivity.exitRequest();
			}
		});
	}

	/**
	 * Rebuilds the in-game GUI: a record bar and a square spell bar whose side is 15% of the
	 * height, placed at 10% of the width and 80% of the height.
	 */
	private void refreshSingleMenu() {
		gui_Single.getElements().clear();
		gui_Single.getElements().add(new RecordBar(parentActivity.getGameEngine()));
		gui_Single.getElements().add(new SpellBar(parentActivity.getGameEngine(), new JPCT_GUI_Zone(mainFrameBuffer.getWidth()*0.1f, mainFrameBuffer.getHeight()*0.8f, mainFrameBuffer.getHeight()*0.15f, mainFrameBuffer.getHeight()*0.15f)));
	}

	/**
	 * One Paint builds both fonts, so each GLFont must be created right after its own text size is
	 * set; for h = 800 the sizes are about 25 and 32. Both GUIs are then rebuilt because their
	 * layout depends on the new buffer size.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		if(mainFrameBuffer != null) {
			mainFrameBuffer.dispose();
		}
		mainFrameBuffer = new FrameBuffer(gl, w, h);
		paint.setTextSize(h * 0.0313f);
		stringBlitter = new GLFont(paint);
		paint.setTextSize(h * 0.04f);
		stringBlitterB = new GLFont(paint);
		refreshMenu();
		refreshSingleMenu();
	}
	
	/**
	 * Uses the same playing check as onDrawFrame, so it returns whichever holder is currently
	 * drawn.
	 */
	public JPCT_GUI_Holder getGUI(){
		return parentActivity.isPlaying() ? gui_Single : gui_Menu;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		try{
			if (!stopped){
				if (paused){
					Thread.sleep(100);
				} else {
					// The camera is placed before rendering so that the frame shows the current
					// progress.
					initiateCameraPosition();
					mainFrameBuffer.clear(SkyColor);
					// jPCT needs renderScene before draw; the GUI and text are drawn afterwards so
					// they appear over the scene.
					world.renderScene(mainFrameBuffer);
					world.draw(mainFrameBuffer);
					if (!parentActivity.isPlaying()){
						gui_Menu.draw(mainFrameBuffer);
					} else {
						gui_Single.draw(mainFrameBuffer);
						drawSingleGameUI();
					}
					mainFrameBuffer.display();
					
					long current_time = System.currentTimeMillis();
					// Once at least 1000 ms have passed since the stamp, the frame count becomes
					// fps and a new window starts. For example, 38 frames in 1.02 s gives fps 38.
					if (current_time - time >= 1000) {
						fps = fps_temp;
						fps_temp = 0;
						time = current_time;
						Log.d("FREEROLL", "CURRENT FPS: " + fps);
					}
			 		fps_temp++;
			 		// Updates run once per rendered frame after display, so the update rate
			 		// follows the frame rate and stops while paused or stopped.
			 		updater.update();
				}
			} else {
				if( mainFrameBuffer != null) {
					mainFrameBuffer.dispose();
					mainFrameBuffer = null;
				}
			}
	 		
		}catch (Exception e) {
			// Any failure, such as drawing before onSurfaceChanged has created the buffer, is
			// printed and the frame is skipped instead of leaving the GL callback.
			e.printStackTrace();
		}
	 		
	}
	
	/**
	 * Adds an object to the same updater that onDrawFrame ticks once per rendered frame.
	 */
	public void registerUpdatable(Updatable updatable){
		updater.registerUpdatable(updatable);
	}

	/**
	 * Draws distance, rounded score and total score in three lines at 7.5% of the width and at
	 * 7.5%, 12.5% and 17.5% of the height, but only when the current game is a FreeRollGameSingle.
	 */
	private void drawSingleGameUI() {
		FreeRollGame game=parentActivity.getGame();
		if (game instanceof FreeRollGameSingle){
			stringBlitter.blitString(mainFrameBuffer, parentActivity.getResources().getString(R.string.gameplay_distance) + " " + parentActivity.getGameEngine().getVisualDistance() + parentActivity.getResources().getString(R.string.gameplay_distance_units), (int)(mainFrameBuffer.getWidth()*0.075f), (int)(mainFrameBuffer.getHeight()*0.075f), 100, RGBColor.BLACK);
			stringBlitter.blitString(mainFrameBuffer, parentActivity.getResources().getString(R.string.gameplay_score) + " " + Math.round(parentActivity.getGameEngine().getScore()), (int)(mainFrameBuffer.getWidth()*0.075f), (int)(mainFrameBuffer.getHeight()*0.125f), 100, RGBColor.BLACK);
			stringBlitterB.blitString(mainFrameBuffer, parentActivity.getResources().getString(R.string.gameplay_totalscore)+ " " + parentActivity.getGameEngine().getTotalScore(), (int)(mainFrameBuffer.getWidth()*0.075f), (int)(mainFrameBuffer.getHeight()*0.175f), 100, RGBColor.BLACK);
		}

	}
}
