/*
 * An instant spell: activation pushes the ball through its physics body and calls the
 * application's playSpeedup. It reports itself finished at full progress at once.
 */
package com.soldetor.freeroll;

import javax.vecmath.Vector3f;

public class SpellSpeedup extends Spell 
{
	/**
	 * An impulse of 80 along +Z, applied at the centre of mass.
	 */
	private static final Vector3f speedPulse=new Vector3f(0,0,80.0f);

	public SpellSpeedup(FreeRollEngine GameEngine)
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
		getGameplay().getBall().getPhysical().applyCentralImpulse(speedPulse);
		( (ApplicationExtended) getGameplay().getParentActivity().getApplication() ).playSpeedup(getGameplay().getTimeVelocity());
	}
	
	@Override
	public void cancel()
	{}

}
