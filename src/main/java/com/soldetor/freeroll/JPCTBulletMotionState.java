package com.soldetor.freeroll;

import com.bulletphysics.linearmath.MotionState;
import com.bulletphysics.linearmath.Transform;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * Ties a JBullet body to its jPCT object: the body starts where the object stands, and every
 * simulation step moves the object to where the body is. Both share one coordinate system.
 */
public class JPCTBulletMotionState extends MotionState {

	private Object3D visual;
	private SimpleVector translation = new SimpleVector();

	public JPCTBulletMotionState(Object3D Visual) {
		visual = Visual;
	}

	@Override
	public Transform getWorldTransform(Transform out) {
		// Fills the one reused vector, so a call allocates nothing.
		visual.getTranslation(translation);
		// Only the position is passed to the body; the identity leaves it unrotated whatever the
		// object's rotation.
		out.setIdentity();
		out.origin.set(translation.x, translation.y, translation.z);
		return out;
	}

	@Override
	public void setWorldTransform(Transform worldTrans) {
		// Clearing first makes the move absolute; translate alone would add to the old position.
		visual.clearTranslation();
		visual.translate(worldTrans.origin.x, worldTrans.origin.y, worldTrans.origin.z);
	}
}
