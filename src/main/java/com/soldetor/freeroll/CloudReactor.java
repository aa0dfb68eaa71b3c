/*
 * Spawns textured plane models as clouds ahead of the game's progress along z, fades them as that
 * progress nears them, and retires them once they fall behind. Each update may add one cloud, at
 * most once per second and only while fewer than five are live. It then fades every live cloud by
 * its distance and detaches any cloud left more than the vision distance behind from the visuals,
 * handing it back to the models store.
 */
package com.soldetor.freeroll;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

public class CloudReactor implements Updatable {
	
	/**
	 * New clouds are placed this far ahead of the current progress along z.
	 */
	private static final float cloudCreationDistance=315;
	/**
	 * Clouds further behind the progress than this are retired; the fade is also measured from
	 * this distance.
	 */
	private static final float cloudVisionDistance=225;
	
	private ArrayList<Object3D> clouds=new ArrayList<Object3D>();
	/**
	 * Scratch vector reused for every cloud translation read, so no vector is allocated per frame.
	 */
	private SimpleVector vector=new SimpleVector();
	private long lastCloud=0;
	private FreeRollEngine gameplay;
	
	public CloudReactor(FreeRollEngine gameplay)
	{
		this.gameplay=gameplay;
	}
	
	public void update(float time)
	{
		//create a cloud
		if(System.currentTimeMillis()-lastCloud>1000&&clouds.size()<5)
		{
			lastCloud=System.currentTimeMillis();
			Object3D cloud=gameplay.getModelsStore().getPlaneModel();
			cloud.setTexture(Textures.getCloudTexture());
			// x falls in about -150 to 150 and y in -84 to -70, both chosen at random.
			cloud.translate((ApplicationExtended.RandomGenerator.nextFloat()-0.5f)*15*20, -70-ApplicationExtended.RandomGenerator.nextFloat()*7*2, gameplay.getProgress()+cloudCreationDistance);
			clouds.add(cloud);
			gameplay.getVisuals().addObject(cloud);
		}
		//update clouds
		for(int tcount=0; tcount<clouds.size(); tcount++)
		{
			clouds.get(tcount).getTranslation(vector);
			float d=vector.z-gameplay.getProgress();
			// Transparency rises as a cloud nears: at d=315, a fresh cloud, (315-225)/90 is 1 and
			// the result is 0; at d=225 it is 3.
			clouds.get(tcount).setTransparency((int)(3*(1-((d-cloudVisionDistance)/90))));
			if(vector.z<gameplay.getProgress()-cloudVisionDistance)
			{
				Object3D cloud=clouds.remove(tcount);
				gameplay.getVisuals().removeObject(cloud);
				gameplay.getModelsStore().returnModel(cloud);
				// Step the index back so the cloud shifted into the freed slot is not skipped.
				tcount--;				
			}
		}
	}
}
