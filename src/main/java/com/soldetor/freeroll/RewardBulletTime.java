/*
 * A pickup that, when collected, queues a bullet-time spell on its engine.
 */
package com.soldetor.freeroll;

public class RewardBulletTime extends Pickupable {
	public RewardBulletTime(FreeRollEngine engine, float x, float y, float z){
		super(x,y,z, engine.getModelsStore().getBulletTimeModel(), engine);
	}

	@Override
	public void onPickup() {
		getGameplay().spellPend(new SpellBulletTime(getGameplay()));
	}
}
