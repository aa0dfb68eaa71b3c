/*
 * Application-wide state shared by the activities: one Random, one SoundPool with the game's sound
 * ids, and the Options object. Sound ids stay 0 until loadSounds runs, and each play method checks
 * Options.ShouldSound first, so turning sound off in the options screen silences them all. Options
 * is created in onCreate, so play methods need onCreate to have run.
 */
package com.soldetor.freeroll;

import android.app.Application;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Random;

public class ApplicationExtended extends Application {
	
	/**
	 * Shared generator; BlockPlace draws its random scatter offsets and rotations from it.
	 */
	public static Random RandomGenerator=new Random();
		
	private SoundPool sounds;
	private int soundBulletTimeOn;
	private int soundBulletTimeOff;
	private int soundHit;
	private int soundStar;
	private int soundRecord;
	private int soundFail;
	private int soundPowerup;
	private int soundSpeedup;
	private int soundJump;
	private int soundFirstAid;
	
	private Options options;

	public ApplicationExtended() {
		super();
		
		// Up to 16 sounds can play at once, all on the music stream that Activity_Gameplay binds
		// to the volume keys.
		sounds = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		// Each id stays 0 until loadSounds replaces it with the id SoundPool returns.
		soundBulletTimeOn=0;
		soundBulletTimeOff=0;
		soundHit=0;
		soundStar=0;
		soundRecord=0;
		soundFail=0;
		soundPowerup=0;
		soundSpeedup=0;
		soundJump=0;
		soundFirstAid=0;
	}
	
	public void playBulletTimeOn() {
		if(options.ShouldSound())
			sounds.play(soundBulletTimeOn , 1f, 1f, 1, 0, 1f);
	}
	
	public void playBulletTimeOff() {
		if(options.ShouldSound())
			sounds.play(soundBulletTimeOff , 1f, 1f, 1, 0, 1f);
	}
	
	public void playStar() {
		if(options.ShouldSound())
			sounds.play(soundStar , 1f, 1f, 1, 0, 1f);
	}
	
	/**
	 * Volume is used for both channels, and Pitch is passed as SoundPool's playback rate.
	 */
	public void playHit(float Pitch, float Volume) {
		if(options.ShouldSound())
			sounds.play(soundHit, Volume, Volume, 1, 0, Pitch);
	}
	
	public void playRecord() {
		if(options.ShouldSound())
			sounds.play(soundRecord, 1f, 1f, 1, 0, 1f);
	}
	
	public void playFail() {
		if(options.ShouldSound())
			sounds.play(soundFail, 0.6f, 0.6f, 1, 0, 1f);
	}
	
	public void playPowerup() {
		if(options.ShouldSound())
			sounds.play(soundPowerup, 1f, 1f, 1, 0, 1f);
	}
	
	public void playSpeedup(float Pitch) {
		if(options.ShouldSound())
			sounds.play(soundSpeedup, 1f, 1f, 1, 0,Pitch);
	}
	
	public void playJump(float Pitch) {
		if(options.ShouldSound())
			sounds.play(soundJump, 1f, 1f, 1, 0, Pitch);
	}
	
	public void playFirstAid(float Pitch) {
		if(options.ShouldSound())
			sounds.play(soundFirstAid, 1f, 1f, 1, 0, Pitch);
	}
	
	public Options getOptions() {
		return options;
	}
	
	/**
	 * Activity_Gameplay calls this in initPost's one-time setup; SoundPool loads asynchronously,
	 * so a play issued before a load finishes may be silent.
	 */
	public void loadSounds() {
		soundBulletTimeOn=sounds.load(this, R.raw.bullettime_on, 1);
		soundBulletTimeOff=sounds.load(this, R.raw.bullettime_off, 1);
		
		soundHit=sounds.load(this, R.raw.hit, 1);
		
		soundStar=sounds.load(this, R.raw.onstar, 1);
		
		soundFail=sounds.load(this, R.raw.fail, 1);
		
		soundRecord=sounds.load(this, R.raw.record, 1);

		soundPowerup=sounds.load(this, R.raw.powerup, 1);
		
		soundSpeedup=sounds.load(this, R.raw.onspeedup, 1);
		
		soundJump=sounds.load(this, R.raw.onjump, 1);
		
		soundFirstAid=sounds.load(this, R.raw.onfirstaid, 1);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Built here, not in the constructor, because Options.Load needs the base context.
		options=new Options(this);
	}
	
}
