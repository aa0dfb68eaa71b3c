/*
 * An instant spell: activation calls the gameplay's firstAid and the application's playFirstAid at
 * the current time velocity. It reports itself finished at full progress at once.
 */
package com.soldetor.freeroll;

public class SpellFirstAid extends Spell 
{

	public SpellFirstAid(FreeRollEngine GameEngine)
	{
		super(GameEngine);
	}

	@Override
	public void update(float Time) 
	{}

	@Override
	public boolean isFinished()
	{
		return true;
	}

	@Override
	public float getProgress() 
	{
		return 1.0f;
	}
	
	@Override
	public void activate()
	{
		getGameplay().firstAid();
		( (ApplicationExtended) getGameplay().getParentActivity().getApplication() ).playFirstAid(getGameplay().getTimeVelocity());
	}
	
	@Override
	public void cancel()
	{}

}
