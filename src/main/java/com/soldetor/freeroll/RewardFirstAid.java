/*
 * A pickup that, when collected, queues a first-aid spell on its engine.
 */
package com.soldetor.freeroll;

public class RewardFirstAid extends Pickupable {
	public RewardFirstAid(FreeRollEngine engine, float x, float y, float z) {
		super(x,y,z, engine.getModelsStore().getFirstAidModel(), engine);
	}

	@Override
	public void onPickup() {
		getGameplay().spellPend(new SpellFirstAid(getGameplay()));
	}
}
