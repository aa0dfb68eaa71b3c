package com.soldetor.freeroll;

import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.RigidBody;
import com.bulletphysics.linearmath.Transform;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class Monorail extends BlockPlace
{
	public final static float Width = 2.0f;
	
	public Monorail(DiscreteDynamicsWorld Physics, World Visuals, ModelsStore Models, int PositionX, int PositionY)
	{
		//Initialize the physics and visuals world pointers
		setPhysicsWorld(Physics);
		setVisualWorld(Visuals);
		setModelsStore(Models);
		
		//Create visual model instance, position it properly and add it to the visuals world
		Object3D visual = Models.getMonoRailModel();
		// Each grid cell is 15 units; cell (2, 3) lands at x 30, z 45.
		visual.translate(PositionX * FreeRollEngine.BlockSide, 0, PositionY * FreeRollEngine.BlockSide);
		this.addToVisualWorld(visual);
		
		Transform transform = new Transform();
		transform.setIdentity();
		transform.origin.x = PositionX * FreeRollEngine.BlockSide;
		// Lifts the body by 2.5 units on y so the rail sits above the floor plane.
		transform.origin.y = 5.0f / 2.0f;
		transform.origin.z = PositionY * FreeRollEngine.BlockSide;
		
		//Create physics object, position it properly and add it to the world
		RigidBody physical = Models.getMonoRailBody();
		physical.setWorldTransform(transform);
		addToPhysicsWorld(physical);
	}

	@Override
	public void additionalUpdateOperations(float Time)
	{
	}
}
