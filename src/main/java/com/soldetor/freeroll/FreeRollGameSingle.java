/*
 * Single-player mode whose start asks the engine to begin play on its next update.
 */
package com.soldetor.freeroll;

public class FreeRollGameSingle extends FreeRollGame {

	public FreeRollGameSingle(FreeRollEngine gameengine) {
		this.setGameEngine(gameengine);
	}

	@Override
	public void start() {
		this.getGameEngine().startGame();
	}

}
