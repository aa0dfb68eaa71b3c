/*
 * Base for one block slot that owns visual objects and physics bodies. setVisualWorld picks one
 * random offset and rotation; every object added later is moved by them and hidden. After
 * allowAssembling, each update shrinks the offset and angle by a share of what remains until the
 * objects reach rest. destroy removes bodies and objects from their worlds and hands them back to
 * the ModelsStore, so setModelsStore must be called before that.
 */
package com.soldetor.freeroll;

import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.RigidBody;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.ArrayList;

public abstract class BlockPlace implements Updatable {
	// VISUAL
	private final ArrayList<Object3D> linkedVisuals=new ArrayList<Object3D>();
	private World visualWorld=null;
	
	private ModelsStore models=null;
	
	// PHYSICS
	private final ArrayList<RigidBody> linkedPhysicals=new ArrayList<RigidBody>();
	private DiscreteDynamicsWorld physicsWorld=null;
	
	/**
	 * Remaining offset of the visuals from their rest position, and remaining rotation about
	 * deltaAngular; both shrink toward zero during assembly.
	 */
	private final SimpleVector deltaVector=new SimpleVector();
	private final SimpleVector deltaAngular=new SimpleVector();
	private float deltaAngle=0;
		
	private static final float TopAngle = (float)(Math.PI*2.0f);
	/**
	 * Start radius lies in [195, 270) in the x-y plane.
	 */
	private static final float AsseblingDistanceBase = 195f;
	private static final float AsseblingDistanceAdd = 75f;
	private static final float AssemblingMinimumDistance = 0.2f;
	
	private boolean assemblingAllowed=false;
	private boolean assemblyComplete=false;
	
	protected final void setVisualWorld(World W) {
		visualWorld=W;
		
		// Each axis component lies in (-1, 1]; the angle starts at a full turn.
		deltaAngular.x=1.0f-ApplicationExtended.RandomGenerator.nextFloat()*2.0f;
		deltaAngular.y=1.0f-ApplicationExtended.RandomGenerator.nextFloat()*2.0f;
		deltaAngular.z=1.0f-ApplicationExtended.RandomGenerator.nextFloat()*2.0f;
		deltaAngle=TopAngle;
		
		double angle=Math.PI*2.0*ApplicationExtended.RandomGenerator.nextFloat();
		// x and y draw separate radii, so for angle 0 x is in [195, 270) and y is 0; z lies in [0,
		// 1125).
		deltaVector.x=(float) ((ApplicationExtended.RandomGenerator.nextFloat() * AsseblingDistanceAdd + AsseblingDistanceBase) * Math.cos(angle) );
		deltaVector.y=(float) ((ApplicationExtended.RandomGenerator.nextFloat() * AsseblingDistanceAdd + AsseblingDistanceBase) * Math.sin(angle) );
		deltaVector.z= 15f * (ApplicationExtended.RandomGenerator.nextFloat() * 75f);
	}
	
	protected final void setModelsStore (ModelsStore Models) {
		models=Models;
	}
	
	protected final void setPhysicsWorld(DiscreteDynamicsWorld W) {
		physicsWorld=W;
	}
	
	protected final void addToVisualWorld(Object3D O) {
		if(visualWorld!=null) {
			// The offset is chosen in setVisualWorld, so objects added before it are not added at
			// all, and all objects of one block share the same offset.
			O.translate(deltaVector.x, deltaVector.y, deltaVector.z);
			O.rotateAxis(deltaAngular,deltaAngle);
			
			// Kept hidden until allowAssembling shows them.
			O.setVisibility(false);
			
			visualWorld.addObject(O);
			linkedVisuals.add(O);
		}
	}
	
	protected final void addToPhysicsWorld(RigidBody O) {
		if(physicsWorld!=null) {
			physicsWorld.addRigidBody(O);
			linkedPhysicals.add(O);
		}
	}
	
	public final void destroy() {
		try {

			if(physicsWorld!=null) {
				// Each body is removed from the physics world and then returned to the ModelsStore
				// pool; an exception ends destroy at that point.
				for(RigidBody body : linkedPhysicals) {	
					physicsWorld.removeRigidBody(body);
					models.returnBody(body);
				}
			}
			
			if(visualWorld!=null) {
				for(Object3D obj : linkedVisuals) {	
					visualWorld.removeObject(obj);
					models.returnModel(obj);
				}
			}
		} catch (Exception e) {}
	}
	
	public abstract void additionalUpdateOperations(float Delta);
	@Override
	public final void update(float Delta) {
		updateAssembly(Delta);
		additionalUpdateOperations(Delta);
	}
	
	public final void allowAssembling() {
		// Repeated calls do nothing after the first.
		if(!assemblingAllowed) {
			assemblingAllowed=true;
			for(Object3D obj : linkedVisuals) {
				obj.setVisibility(true);
			}
		}
	}
		
	private final void updateAssembly(float Delta) {
		if(assemblingAllowed && !assemblyComplete) {
			// Share of the remaining offset removed this frame: Delta 0.016 gives 0.16, and Delta
			// 0.1 or more is capped at 0.99 so a long frame never overshoots. With Delta 0.05 the
			// offset halves each frame, so a length of 200 drops to about 0.195 after ten frames.
			float diffMul=Delta*10f;
			if(diffMul>=1f)
				diffMul=0.99f;
			
			float deltaX=-deltaVector.x*diffMul;
			float deltaY=-deltaVector.y*diffMul;
			float deltaZ=-deltaVector.z*diffMul;
			float angleDelta=-deltaAngle*diffMul;
			
			deltaVector.x+=deltaX;
			deltaVector.y+=deltaY;
			deltaVector.z+=deltaZ;
			deltaAngle+=angleDelta;
			
			// Within 0.2 units the remainder is added to this step, so the objects land exactly at
			// rest and no later update moves them.
			if(deltaVector.length()<=AssemblingMinimumDistance) {
				assemblyComplete=true;
				
				deltaX+=-deltaVector.x;
				deltaY+=-deltaVector.y;
				deltaZ+=-deltaVector.z;
				angleDelta+=-deltaAngle;
			}
				
			// Each object turns by the step's angle, then moves by the step's offset.
			for(Object3D obj : linkedVisuals) {
				obj.rotateAxis(deltaAngular, angleDelta);
				obj.translate(deltaX, deltaY, deltaZ);
			}
		}
	}
}
