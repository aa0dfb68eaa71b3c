/*
 * A timed spell that turns the gameplay's bullet time on when activated and off when cancelled. It
 * counts its 5-second duration down by each update's Time.
 */
package com.soldetor.freeroll;

public class SpellBulletTime extends Spell 
{
	private static final float bulletTimeDuration=5.0f; // 5sec
	
	private float timeLeft=bulletTimeDuration;
	
	public SpellBulletTime(FreeRollEngine GameEngine)
	{
		super(GameEngine);
	}

	@Override
	public void update(float Time) 
	{
		timeLeft-=Time;
	}

	@Override
	public boolean isFinished()
	{
		return timeLeft<=0.0f;
	}

	@Override
	public float getProgress() 
	{
		// Runs from 1 down to 0; for example, 3.5 left gives 0.7.
		return timeLeft/bulletTimeDuration;
	}
	
	@Override
	public void activate()
	{
		getGameplay().setBulletTime(true);
	}
	
	@Override
	public void cancel()
	{
		getGameplay().setBulletTime(false);
	}

}
