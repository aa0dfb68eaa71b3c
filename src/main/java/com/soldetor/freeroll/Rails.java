/*
 * Builds one track cell as a pair of parallel rails, each made of a visual model and a rigid body
 * taken from the models store. The two rails sit Delta to either side of the column centre, at
 * height 3, on the cell's level.
 */
package com.soldetor.freeroll;

import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.RigidBody;
import com.bulletphysics.linearmath.Transform;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class Rails extends BlockPlace {
	public static final float Radius = 1.0f;
	/**
	 * Half the spacing between the rails: 4.5*sin(pi/4) is about 3.18, so the two rails sit about
	 * 6.36 units apart.
	 */
	private static final float Delta = (float) (4.5 * Math.sin(Math.PI / 4));
	
	public Rails(DiscreteDynamicsWorld Physics, World Visuals, ModelsStore Models, int PositionX, int PositionY) {
		// This one requires special treatement, it is made of two sub-elements.
		this.setPhysicsWorld(Physics);
		this.setVisualWorld(Visuals);
		this.setModelsStore(Models);
		
		// Each visual's x offset must match its body's transform below, or what is drawn and what
		// the ball collides with would drift apart.
		Object3D visual = Models.getOneRailModel();
		visual.translate(PositionX * FreeRollEngine.BlockSide - Delta, 3f, PositionY * FreeRollEngine.BlockSide);
		this.addToVisualWorld(visual);
		
		visual = Models.getOneRailModel();
		visual.translate(PositionX * FreeRollEngine.BlockSide + Delta, 3f, PositionY * FreeRollEngine.BlockSide);
		this.addToVisualWorld(visual);
		
		Transform transform = new Transform();
		transform.setIdentity();
		transform.origin.x = PositionX * FreeRollEngine.BlockSide - Delta;
		transform.origin.y = 3f;
		transform.origin.z = PositionY * FreeRollEngine.BlockSide;
		
		RigidBody physical = Models.getOneRailBody();
		physical.setWorldTransform(transform);
		this.addToPhysicsWorld(physical);
		
		Transform transform2 = new Transform();
		transform2.setIdentity();
		transform2.origin.x = PositionX * FreeRollEngine.BlockSide + Delta;
		transform2.origin.y = 3f;
		transform2.origin.z = PositionY * FreeRollEngine.BlockSide;
		
		physical = Models.getOneRailBody();
		physical.setWorldTransform(transform2);	
		this.addToPhysicsWorld(physical);
	}

	/**
	 * Rails never move, so there is nothing to do per frame.
	 */
	@Override
	public void additionalUpdateOperations(float time) {
	}
}
