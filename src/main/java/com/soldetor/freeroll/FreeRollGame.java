/*
 * Base class for game modes: it holds the engine a subclass sets and declares start.
 */
package com.soldetor.freeroll;

public abstract class FreeRollGame {

	private FreeRollEngine game_engine = null;

	protected void setGameEngine(FreeRollEngine engine) {
		this.game_engine = engine;
	}

	protected FreeRollEngine getGameEngine() {
		return game_engine;
	}

	public abstract void start();
}
