/*
 * A pickup that, when collected, queues a speed-up spell on its engine.
 */
package com.soldetor.freeroll;

public class RewardSpeedup extends Pickupable {
	public RewardSpeedup(float x, float y, float z, FreeRollEngine engine) {
		super(x,y,z, engine.getModelsStore().getSpeedUpModel(), engine);
	}

	@Override
	public void onPickup() {
		getGameplay().spellPend(new SpellSpeedup(getGameplay()));
	}
}
