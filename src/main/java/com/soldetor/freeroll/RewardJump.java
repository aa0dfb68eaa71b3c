/*
 * A pickup that, when collected, queues a jump spell on its engine.
 */
package com.soldetor.freeroll;

public class RewardJump extends Pickupable {
	public RewardJump(float x, float y, float z, FreeRollEngine engine) {
		super(x,y,z, engine.getModelsStore().getJumpModel(), engine);
	}

	@Override
	public void onPickup() {
		getGameplay().spellPend(new SpellJump(getGameplay()));
	}
}
