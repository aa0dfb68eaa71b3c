/*
 * An instant spell: activation adds 50 to the score, pushes the ball through its physics body and
 * calls the application's playJump. It reports itself finished at full progress at once.
 */
package com.soldetor.freeroll;

import javax.vecmath.Vector3f;

public class SpellJump extends Spell 
{
	/**
	 * An impulse of 100 along +Y, applied at the centre of mass, so it adds no spin.
	 */
	private static final Vector3f jumpPulse=new Vector3f(0,100.0f,0.0f);
	
	public SpellJump(FreeRollEngine GameEngine)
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
		getGameplay().addScore(50);
		getGameplay().getBall().getPhysical().applyCentralImpulse(jumpPulse);
		( (ApplicationExtended) getGameplay().getParentActivity().getApplication() ).playJump(getGameplay().getTimeVelocity());
	}
	
	@Override
	public void cancel()
	{}

}
