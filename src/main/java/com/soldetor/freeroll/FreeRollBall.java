/*
 * Ties one ball's jPCT model to a Bullet sphere body through a motion state. The ball starts with
 * a forward impulse along z. Each update the physics velocity is read and its x part replaced by
 * the sliding velocity. A fall in vertical speed is reported to the engine as a shake, and the
 * cached position is refreshed. Progress, the alive check and the kick condition all read that
 * cached position, so they reflect the last update.
 */
package com.soldetor.freeroll;

import com.bulletphysics.collision.shapes.CollisionShape;
import com.bulletphysics.collision.shapes.SphereShape;
import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.RigidBody;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.Enumeration;

import javax.vecmath.Vector3f;

public class FreeRollBall implements Updatable {
	private static final float Density=1; 
	/**
	 * isAlive turns false once the cached y drops to this value or below.
	 */
	private static final float LifeTreshold=-52.5f;
	public static final float Radius=3.5f;
	private static final Vector3f InitialImpulse=new Vector3f(0,0,269.39157f);
	private static final Vector3f KickForce=new Vector3f(0,0,50);
	private RigidBody linkedBody=null;
	private Object3D linkedVisual=null;
	private DiscreteDynamicsWorld physicsWorld=null;
	private World visualWorld=null;
	private Vector3f linearVelocityPast=new Vector3f(0,0,0);
	private Vector3f linearVelocity=new Vector3f(0,0,0);
	private float slidingVelocity=0;
	private SimpleVector position=new SimpleVector(0,0,0);
	private FreeRollEngine gameEngine=null;
	
	public FreeRollBall(FreeRollEngine GameEngine,DiscreteDynamicsWorld physics, World visuals, ModelsStore store, float BirthProgress)
	{
		gameEngine=GameEngine;
		physicsWorld=physics;
		visualWorld=visuals;
		linkedVisual=store.getBallModel();
		linkedVisual.translate(FreeRollEngine.StartPoint.x, FreeRollEngine.StartPoint.y, BirthProgress);
		visualWorld.addObject(linkedVisual);
		// Mass equals the radius, 3.5, so the initial impulse gives about 269.39/3.5 ≈ 77 of z
		// velocity.
		float mass=Radius;
		CollisionShape mShape=new SphereShape(Radius);
		Vector3f local_inertia=new Vector3f();
		mShape.calculateLocalInertia(mass,local_inertia);
		linkedBody=new RigidBody(mass, new JPCTBulletMotionState(linkedVisual),mShape,local_inertia);
		linkedBody.setRestitution(0);
		linkedBody.setFriction(1);
		linkedBody.setDamping(0, 0);
		physicsWorld.addRigidBody(linkedBody);
		
		linkedBody.applyCentralImpulse(InitialImpulse);
	}
	public float getProgress()
	{
		return position.z;
	}
	public boolean isAlive()
	{
		return position.y>LifeTreshold;
	}
	public void kick()
	{
		// A kick needs z speed below the engine maximum, no downward motion, and a center height
		// within 1.75 of 7 (Radius+3.5), that is y between 5.25 and 8.75.
		if(linearVelocity.z<FreeRollEngine.MaximumSpeed && linearVelocity.y>=0 && Math.abs(position.y-Radius-3.5f)<1.75f)
			linkedBody.applyCentralForce(KickForce);
	}
	public void update(float time)
	{
		// Keep the previous frame's velocity before reading the new one; the shake test compares
		// the two.
		linearVelocityPast.set(linearVelocity.x, linearVelocity.y,linearVelocity.z);
		linkedBody.getLinearVelocity(linearVelocity);
		// x velocity is set each frame from the sliding value instead of being left to the
		// physics.
		linearVelocity.x=slidingVelocity;
		linkedBody.setLinearVelocity(linearVelocity);
		// A drop in vertical speed is treated as an impact; going from -10 to -2 reports 8.
		if(Math.abs(linearVelocity.y)<Math.abs(linearVelocityPast.y))
		{
			gameEngine.notifyShake(Math.abs(linearVelocityPast.y-linearVelocity.y));
		}
		linkedVisual.getTranslation(position);
	}
	public void setSlidingVelocity(float velocity)
	{
		slidingVelocity=velocity;
	}
	public void destroy()
	{
		// The model is removed only if it is still in the world.
		for(Enumeration<Object3D> objects=visualWorld.getObjects(); objects.hasMoreElements();)
			if(objects.nextElement()==linkedVisual)
			{
				visualWorld.removeObject(linkedVisual);
				break;
			}
		
		physicsWorld.removeRigidBody(linkedBody);
	}
	public SimpleVector getPosition()
	{
		// Returns the internal vector, which each update overwrites.
		return position;
	}
	public RigidBody getPhysical()
	{
		return linkedBody;
	}
}
