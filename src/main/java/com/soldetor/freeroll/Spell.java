/*
 * An abstract base for timed effects that keeps the engine it was created with. Subclasses supply
 * activation, cancellation, completion and progress, and are ticked as Updatable objects.
 */
package com.soldetor.freeroll;

public abstract class Spell implements Updatable {
	private FreeRollEngine engine=null;
	public Spell(FreeRollEngine _engine){
		engine=_engine;
	};
	protected FreeRollEngine getGameplay(){
		return engine;
	};
	public abstract void activate();
	public abstract void cancel();
	public abstract boolean isFinished();
	public abstract float getProgress();
}
