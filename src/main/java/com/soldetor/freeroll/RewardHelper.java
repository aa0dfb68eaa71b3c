/*
 * Randomly places at most one pickup two units above the given point on the engine's platform.
 * Rolls of 23 through 299, 277 of the 300 values, leave reward null, so nothing is added.
 */
package com.soldetor.freeroll;

public class RewardHelper {
	public final static void reward(FreeRollEngine gameplay, float x, float y, float z){
		// The thresholds below split 0 to 22 into 18 star values, one each for bullet time, jump
		// and speed-up, and two for first aid.
		int rewardID = Math.abs(ApplicationExtended.RandomGenerator.nextInt()) % 300;
		Pickupable reward = null;
		y+=2;
		if (rewardID < 18){
			//Star, chance 6%
			reward = new RewardStar(gameplay, x, y, z);
		} else if (rewardID < 19){
			//BulletTime, chance 1/300
			reward = new RewardBulletTime(gameplay, x, y, z);
		} else if (rewardID < 20){
			//High jump, chance 1/300
			reward = new RewardJump(x,y,z, gameplay);
		} else if (rewardID < 21){
			//SpeedUp, chance 1/300
			reward = new RewardSpeedup(x,y,z, gameplay);
		} else if (rewardID < 23){
			//First Aid, chance 2/300
			reward = new RewardFirstAid(gameplay, x, y, z);
		}
		if (reward != null)
			gameplay.getPlatform().addPickupable(reward);
	}
}
