/*
 * A pickup that, when collected, calls the application's playStar and adds 10 to the engine's
 * score.
 */
package com.soldetor.freeroll;

public class RewardStar extends Pickupable {
	public RewardStar(FreeRollEngine engine, float x, float y, float z){
		super(x,y,z, engine.getModelsStore().getStarModel(), engine);
	}

	@Override
	public void onPickup() {
		((ApplicationExtended) getGameplay().getParentActivity().getApplication()).playStar();
		getGameplay().addScore(10);
	}
}
