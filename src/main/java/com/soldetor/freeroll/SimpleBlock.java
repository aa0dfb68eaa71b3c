/*
 * A block place that places a simple block mesh and its rigid body at grid cell (PositionX,
 * PositionY) and adds each to its world. Grid cells map to world x and z through BlockSide, and y
 * is always 0. Its per-update hook does nothing, so the block never changes after it is built.
 */
package com.soldetor.freeroll;

import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.RigidBody;
import com.bulletphysics.linearmath.Transform;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class SimpleBlock extends BlockPlace{
	@Override
	public void additionalUpdateOperations( final float progress ){};
	public SimpleBlock(DiscreteDynamicsWorld Physics, World Visuals, ModelsStore Models, final int PositionX, final int PositionY){
		setModelsStore( Models );
		setPhysicsWorld( Physics );
		setVisualWorld( Visuals );
		Object3D visual=Models.getSimpleBlockModel();
		// The mesh translation and the physics origin use the same coordinates, so the visual and
		// collision shapes coincide. For example, PositionX 2 gives x = 2 * BlockSide in both.
		visual.translate(PositionX*FreeRollEngine.BlockSide,0,PositionY*FreeRollEngine.BlockSide);
		addToVisualWorld( visual );
		Transform blockTransform=new Transform();
		blockTransform.setIdentity();
		blockTransform.origin.x=PositionX*FreeRollEngine.BlockSide;
		blockTransform.origin.y=0;
		blockTransform.origin.z=PositionY*FreeRollEngine.BlockSide;
		RigidBody physical=Models.getSimpleBlockBody();
		physical.setWorldTransform( blockTransform );
		addToPhysicsWorld( physical );
	}
}
