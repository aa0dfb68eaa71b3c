package com.soldetor.freeroll;

import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.RigidBody;
import com.bulletphysics.linearmath.Transform;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

/**
 * Grid block whose physics body is tilted into a ramp, while the visuals use the plain block and
 * board models.
 */
public class SpringBoard extends BlockPlace
{

	// constants
	// ---------
	private static final float BoardAngle=0.39269908169872415480783042290994f; // 22.5deg

	public SpringBoard(DiscreteDynamicsWorld Physics,World Visuals,ModelsStore Models,int PositionX,int PositionY)
	{
		setPhysicsWorld(Physics);
		setVisualWorld(Visuals);
		setModelsStore(Models);
		// get block model
		Object3D BlockVisualObject=Models.getSimpleBlockModel();
		// transform visual object
		BlockVisualObject.translate(PositionX*FreeRollEngine.BlockSide,0,PositionY*FreeRollEngine.BlockSide);
		// add object to world
		addToVisualWorld(BlockVisualObject);
		// prepare rigid body transform
		Transform PhysicsTransform=new Transform();
		PhysicsTransform.setIdentity();
		PhysicsTransform.origin.x=PositionX*FreeRollEngine.BlockSide;
		// The body is lifted by half the block length times sin(angle), about 2.87 for 15 units,
		// so the tilted block's low edge meets the ground.
		PhysicsTransform.origin.y=(float)(Math.sin(BoardAngle)*FreeRollEngine.BlockSide/2);
		PhysicsTransform.origin.z=PositionY*FreeRollEngine.BlockSide;
		// A negative x rotation tilts the body into a ramp.
		PhysicsTransform.basis.rotX(-BoardAngle);
		// get physical rigid body
		RigidBody PhysicalBlockBody=Models.getSimpleBlockBody();
		PhysicalBlockBody.setWorldTransform(PhysicsTransform);
		// add object to world
		addToPhysicsWorld(PhysicalBlockBody);
		// get springboard object
		Object3D BoardVisualObject=Models.getSpringBoardModel();
		// transform visual object
		BoardVisualObject.translate(PositionX*FreeRollEngine.BlockSide,0,PositionY*FreeRollEngine.BlockSide);
		// add object to world
		addToVisualWorld(BoardVisualObject);
	}

	@Override
	public void additionalUpdateOperations(float Time)
	{}

}
