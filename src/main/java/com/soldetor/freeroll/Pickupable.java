/*
 * Base for a collectible that spins in place: pickup pops it once when the given point is closer
 * than 7 units and calls the subclass's onPickup. After popping, update fades the model and grows
 * it until isFinished, after which destroy undoes the growth and hands the model back to the
 * engine's ModelsStore.
 */
package com.soldetor.freeroll;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public abstract class Pickupable implements Updatable
{
	private FreeRollEngine engine;
	private SimpleVector position;
	private Object3D object;
	private boolean popped;
	private float transparency;
	private float scaled;
	private static final float maxDistance = 7.0f;
	private static final float rotationSpeed = 4.0f;
	private static final float disappearSpeed = 100.0f;
	
	public Pickupable(float x, float y, float z, Object3D object, FreeRollEngine engine)
	{
		this.position = new SimpleVector();
		this.popped = false;
		this.transparency = 13.0f;
		this.scaled = 1.0f;
		this.engine = engine;
		this.object = object;
		
		this.position.set(x, y, z);
		this.object.translate(position);
		this.object.rotateY((float)(Math.PI * ApplicationExtended.RandomGenerator.nextFloat()));
	}
	
	public final Object3D getVisual()
	{
		return object;
	}
	
	public final FreeRollEngine getGameplay()
	{
		return engine;
	}
	
	public abstract void onPickup();
	
	public final void pickup(float X, float Y, float Z)
	{
		if (!popped)
		{
			double distance = Math.sqrt(Math.pow(position.x - X, 2) + 
					Math.pow(position.y - Y, 2) + Math.pow(position.z - Z, 2));
			
			if (distance < maxDistance)
			{
				popped = true;
				onPickup();
			}
		}
	}
	
	@Override
	public final void update(float Time)
	{
		if (object != null)
			object.rotateY(rotationSpeed * Time);
		
		if (popped)
		{
			if (object != null)
			{
				transparency -= disappearSpeed * Time;
				// Growth is per frame: at Time 0.05 the factor is 1.5, so scaled goes 1.5 then
				// 2.25, and isFinished turns true after two frames.
				float sc = 1.0f + 10.0f * Time;
				scaled *= sc;
				object.scale(sc);
			}
		}
		object.setTransparency((int)transparency);
	}
	
	public boolean isFinished()
	{
		return scaled >= 2.0f;
	}
	
	public SimpleVector getPosition()
	{
		return position;
	}
	
	public final void destroy()
	{
		// Dividing by the cumulative factor restores the original size, since returnModel resets
		// only translation and rotation.
		object.scale(1.0f / scaled);
		engine.getModelsStore().returnModel(object);
	}
}
