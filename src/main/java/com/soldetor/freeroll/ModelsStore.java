/*
 * Builds one prototype Object3D per kind of level piece and pickup in the constructor, and keeps a
 * single ball model that is shared rather than copied. Prototypes come from primitives, the
 * JPCT_UTIL box and plane helpers, or 3DS raw resources. The get methods hand out the oldest
 * returned instance from a kind's list, or a clone of the prototype when that list is empty, so
 * the prototypes themselves are never given out. returnModel and returnBody put instances back by
 * comparing their tag (the model's user object or the body's user pointer) by reference against
 * the string constants below.
 */
package com.soldetor.freeroll;

import android.content.Context;

import com.bulletphysics.collision.shapes.BoxShape;
import com.bulletphysics.collision.shapes.CylinderShapeZ;
import com.bulletphysics.dynamics.RigidBody;
import com.bulletphysics.linearmath.DefaultMotionState;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;

import java.io.InputStream;
import java.util.ArrayList;

import javax.vecmath.Vector3f;

//This class manages 3D models and their bodies to reuse an object without reloading it
public class ModelsStore
{
	//Identification strings
	private final static String SimpleBlockString = "MODEL_SIMPLE_BLOCK";
	/**
	 * Body tags go into RigidBody user pointers; returnBody compares them with ==, so only bodies
	 * still carrying these exact instances are pooled again.
	 */
	private final static String SimpleBlockBodyString = "BODY_SIMPLE_BLOCK";
	private final static String OneRailString = "MODEL_ONE_RAIL";
	private final static String OneRailBodyString = "BODY_ONE_RAIL";
	private final static String SpringBoardString = "MODEL_SPRING_BOARD";
	private final static String MonoRailString = "MODEL_MONO_RAIL";
	private final static String MonoRailBodyString = "BODY_MONO_RAIL";
	/**
	 * The ball is tagged too, but returnModel has no branch for this tag, so a returned ball is
	 * not stored anywhere.
	 */
	private final static String BallString = "MODEL_BALL";
	private final static String starString = "MODEL_STAR";
	private final static String bulletTimeString = "MODEL_BULLETTIME";
	private final static String speedUpString = "MODEL_SPEEDUP";
	private final static String jumpString = "MODEL_JUMP";
	private final static String firstAidString = "MODEL_FIRST_AID";
	private final static String cloudString = "MODEL_CLOUD";
	
	//Model and the stack of models for simple block
	private Object3D block = null;
	/**
	 * Pool of returned block clones: getters take index 0 and returnModel appends, so the oldest
	 * returned instance is reused first.
	 */
	private ArrayList<Object3D> simpleBlockModels = new ArrayList<Object3D>();
	private ArrayList<RigidBody> simpleBlockBodies = new ArrayList<RigidBody>();
	
	//Model and the stack of models for one rail
	private Object3D oneRail = null;
	private ArrayList<Object3D> oneRailModels = new ArrayList<Object3D>();
	private ArrayList<RigidBody> oneRailBodies = new ArrayList<RigidBody>();

	//Model and the stack of models for spring board
	private Object3D springBoard = null;
	private ArrayList<Object3D> springBoardModels = new ArrayList<Object3D>();

	//Model and the stack of models for mono rail
	private Object3D monoRail = null;
	private ArrayList<Object3D> monoRailModels = new ArrayList<Object3D>();
	private ArrayList<RigidBody> monoRailBodies = new ArrayList<RigidBody>();

	//Model and the stack of models for star
	private Object3D star = null;
	private ArrayList<Object3D> starModels = new ArrayList<Object3D>();

	//Model and the stack of models for cloud plane
	private Object3D plane = null;
	private ArrayList<Object3D> planeModels = new ArrayList<Object3D>();
	
	//Model and the stack of models for bulletTime
	private Object3D bulletTime = null;
	private ArrayList<Object3D> bulletTimeModels = new ArrayList<Object3D>();
	
	//Model and the stack of models for speedUp
	private Object3D speedUp = null;
	private ArrayList<Object3D> speedUpModels = new ArrayList<Object3D>();
	
	//Model and the stack of models for jump
	private Object3D jump = null;
	private ArrayList<Object3D> jumpModels = new ArrayList<Object3D>();
	
	//Model and the stack of models for firstAid
	private Object3D firstAid = null;
	private ArrayList<Object3D> firstAidModels = new ArrayList<Object3D>();
	
	//Single model for the ball
	private Object3D ballModel = null;
	
	/**
	 * Context is used only to open the raw 3DS resources passed to loadModel; every prototype is
	 * compiled and built here, so clones taken later start from a built object.
	 */
	public ModelsStore(Context Context)
	{
		//Create model
		block = JPCT_UTIL.getBox(1, FreeRollEngine.BlockSide, FreeRollEngine.BlockHeight, FreeRollEngine.BlockSide);
		block.setUserObject(SimpleBlockString);
		// rotateMesh bakes the current rotation into the vertices; clearing rotation and
		// translation afterwards leaves the prototype at identity, so a caller's translate places
		// a clone without adding to a leftover transform.
		block.rotateMesh();
		block.setTexture(Textures.getBlockTexture());
		block.clearRotation();
		block.clearTranslation();
		block.compile();
		block.build();
		
		//Create model
		oneRail = Primitives.getCylinder(7, 1, 7);
		oneRail.calcTextureWrapSpherical();
		oneRail.setTexture(Textures.getBallTexture());
		// A quarter turn around X, baked into the mesh, lays the cylinder's height axis along Z so
		// it lines up with the Z-aligned collision cylinder from getOneRailBody.
		oneRail.rotateX((float)Math.PI/2.0f);
		oneRail.rotateMesh();
		oneRail.setUserObject(OneRailString);
		oneRail.clearRotation();
		oneRail.clearTranslation();
		oneRail.compile();
		oneRail.build();
		
		//Create model
		springBoard = loadModel(Context.getResources().openRawResource(R.raw.springboard));
		springBoard.calcTextureWrapSpherical();
		springBoard.setTexture(Textures.getSpringBoardTexture());
		springBoard.setUserObject(SpringBoardString);
		springBoard.rotateZ((float)Math.PI);
		springBoard.rotateMesh();
		// The offset is baked with translateMesh and the translation then cleared, so each clone's
		// origin sits 10.5 units along Y from the mesh with no transform left on the object.
		springBoard.translate(0, 10.5f, 0);
		springBoard.translateMesh();
		springBoard.clearRotation();
		springBoard.clearTranslation();
		springBoard.compile();
		springBoard.build();
		
		//Create model
		monoRail = Primitives.getBox(2, 3.75f);
		monoRail.calcTextureWrapSpherical();
		monoRail.setTexture(Textures.getMetalTexture());
		monoRail.setUserObject(MonoRailString);
		monoRail.rotateX((float)Math.PI/2.0f);
		monoRail.rotateMesh();
		// Rotation is cleared between the two bakes; otherwise the second rotateMesh would apply
		// the already baked quarter turn around X again together with the 5π/4 turn around Z.
		monoRail.clearRotation();
		monoRail.rotateZ(5.0f * (float)Math.PI/4.0f);
		monoRail.rotateMesh();
		monoRail.clearRotation();
		// The 1.5 unit shift is baked the same way, so Monorail only has to translate the clone on
		// X and Z.
		monoRail.translate(0, 1.5f, 0);
		monoRail.translateMesh();
		monoRail.clearTranslation();
		monoRail.compile();
		monoRail.build();
		
		//Create model
		ballModel = Primitives.getSphere(16, FreeRollBall.Radius);
		ballModel.calcTextureWrapSpherical();
		ballModel.build();
		ballModel.setTexture(Textures.getBallTexture());
		ballModel.setUserObject(BallString);
		ballModel.compile();
		ballModel.build();
		
		//Create model
		star = loadModel(Context.getResources().openRawResource(R.raw.star));
		star.calcTextureWrapSpherical();
		star.setTexture(Textures.getStarTexture());
		star.setUserObject(starString);
		star.scale(0.32f);		
		star.rotateZ(7.0f * (float)Math.PI / 8.0f);
		star.rotateX((float)Math.PI/2.0f);
		star.rotateMesh();
		star.clearRotation();
		star.clearTranslation();
		star.compile();
		star.build();
		
		//Create model
		bulletTime = loadModel(Context.getResources().openRawResource(R.raw.bullettime));
		bulletTime.calcTextureWrapSpherical();
		bulletTime.setTexture(Textures.getBulletTimeTexture());
		bulletTime.setUserObject(bulletTimeString);
		bulletTime.compile();
		bulletTime.build();
		
		//Create model
		speedUp = loadModel(Context.getResources().openRawResource(R.raw.speedup));
		speedUp.setTexture(Textures.getSpeedUpTexture());
		speedUp.scale(0.75f);
		speedUp.translate(0, -4, 0);
		speedUp.translateMesh();
		speedUp.clearTranslation();
		speedUp.setUserObject(speedUpString);
		speedUp.compile();
		speedUp.build();
		
		//Create model
		jump = loadModel(Context.getResources().openRawResource(R.raw.jump));
		jump.setTexture(Textures.getJumpTexture());
		jump.scale(0.5f);
		jump.rotateZ((float)Math.PI);
		jump.rotateMesh();
		jump.clearRotation();
		// The half turn around Z is baked and cleared before the -8 shift along Y is baked, so
		// neither is applied twice.
		jump.translate(0, -8, 0);
		jump.translateMesh();
		jump.clearTranslation();
		jump.setUserObject(jumpString);
		jump.compile();
		jump.build();
		
		//Create model
		firstAid = loadModel(Context.getResources().openRawResource(R.raw.firstaid));
		firstAid.setTexture(Textures.getFirstAidTexture());
		firstAid.scale(0.17f);
		firstAid.rotateMesh();
		firstAid.clearRotation();
		firstAid.translateMesh();
		firstAid.clearTranslation();
		firstAid.setUserObject(firstAidString);
		firstAid.compile();
		firstAid.build();
		
		// Cloud plane of size 300, tagged so returned copies land in planeModels.
		plane = JPCT_UTIL.getPlane(300);
		plane.setUserObject(cloudString);
		plane.rotateMesh();
		plane.compile();
		plane.build();
	}
	
	/**
	 * Returns the one ball instance on every call after resetting its translation; callers share
	 * it, and it is never cloned or pooled.
	 */
	public Object3D getBallModel()
	{
		ballModel.clearTranslation();
		return ballModel;
	}
	
	/**
	 * On an empty pool a clone of the prototype is added and then removed at once, so the result
	 * is a new copy; otherwise the oldest returned mono rail is reused.
	 */
	public Object3D getMonoRailModel()
	{
		if (monoRailModels.size() == 0)
			monoRailModels.add(monoRail.cloneObject());
		return monoRailModels.remove(0);
	}
	
	/**
	 * Mass 0 with zero local inertia makes a static JBullet body. BoxShape takes half extents, so
	 * the box is 4 by 2 by 15 units. Zero restitution stops bounce; the caller sets the world
	 * transform, as Monorail does.
	 */
	public RigidBody getMonoRailBody()
	{
		if (monoRailBodies.size() == 0)
		{
			RigidBody temp = new RigidBody(0, new DefaultMotionState(), 
					new BoxShape(new Vector3f(2, 1, 7.5f)), new Vector3f(0, 0, 0));
			temp.setRestitution(0);
			temp.setFriction(0.8f);
			temp.setDamping(0, 0);
			temp.setUserPointer(MonoRailBodyString);
			monoRailBodies.add(temp);
		}
		return monoRailBodies.remove(0);
	}
	
	public Object3D getSpringBoardModel()
	{
		if (springBoardModels.size() == 0)
			springBoardModels.add(springBoard.cloneObject());
		return springBoardModels.remove(0);
	}
	
	public Object3D getBulletTimeModel()
	{
		if (bulletTimeModels.size() == 0)
			return bulletTime.cloneObject();
		return bulletTimeModels.remove(0);
	}
	
	public Object3D getSpeedUpModel()
	{
		if (speedUpModels.size() == 0)
			return speedUp.cloneObject();
		return speedUpModels.remove(0);
	}
	
	public Object3D getJumpModel()
	{
		if (jumpModels.size() == 0)
			return jump.cloneObject();
		return jumpModels.remove(0);
	}
	
	public Object3D getFirstAidModel()
	{
		if (firstAidModels.size() == 0)
			return firstAid.cloneObject();
		return firstAidModels.remove(0);
	}
	
	public Object3D getPlaneModel()
	{
		if (planeModels.size() == 0)
			return plane.cloneObject();
		return planeModels.remove(0);
	}
	
	public Object3D getStarModel()
	{
		if (starModels.size() == 0)
			return star.cloneObject();
		return starModels.remove(0);
	}
	
	public Object3D getSimpleBlockModel()
	{
		if (simpleBlockModels.size() == 0)
			simpleBlockModels.add(block.cloneObject());
		return simpleBlockModels.remove(0);
	}
	
	/**
	 * Same static setup as mono rail bodies, with half extents 7.5, 3.5 and 7.5, so a 15 by 7 by
	 * 15 box.
	 */
	public RigidBody getSimpleBlockBody()
	{
		if (simpleBlockBodies.size() == 0)
		{
			RigidBody temp = new RigidBody(0, new DefaultMotionState(), 
					new BoxShape(new Vector3f(7.5f, 3.5f, 7.5f)), new Vector3f(0, 0, 0));
			temp.setRestitution(0);
			temp.setFriction(0.8f);
			temp.setDamping(0, 0);
			temp.setUserPointer(SimpleBlockBodyString);
			simpleBlockBodies.add(temp);
		}
		return simpleBlockBodies.remove(0);
	}
	
	public Object3D getOneRailModel()
	{
		if (oneRailModels.size() == 0)
			oneRailModels.add(oneRail.cloneObject());
		return oneRailModels.remove(0);
	}
	
	/**
	 * CylinderShapeZ with half extents 1, 1 and 7.5 gives a cylinder of radius 1 and length 15
	 * along Z; friction 0.2, lower than the blocks' 0.8, lets the ball slide along the rail more
	 * easily.
	 */
	public RigidBody getOneRailBody()
	{
		if (oneRailBodies.size() == 0)
		{
			RigidBody temp = new RigidBody(0, new DefaultMotionState(), 
					new CylinderShapeZ(new Vector3f(1, 1, 7.5f)), new Vector3f(0, 0, 0));
			temp.setRestitution(0);
			temp.setFriction(0.2f);
			temp.setDamping(0, 0);
			temp.setUserPointer(OneRailBodyString);
			oneRailBodies.add(temp);
		}
		return oneRailBodies.remove(0);
	}
	
	/**
	 * A model with no user object is ignored. Translation and rotation are cleared so the next
	 * user starts at identity, but scale is left as is, which is why Pickupable.destroy undoes its
	 * own scaling first. A tag matching none of the constants by reference means the model is not
	 * kept.
	 */
	public void returnModel(Object3D Model)
	{
		if (Model.getUserObject() != null)
		{
			Model.clearTranslation();
			Model.clearRotation();
			if (Model.getUserObject() instanceof String)
			{
				//If its a unique model save it to stack of unique models
				if (Model.getUserObject() == SimpleBlockString)
					simpleBlockModels.add(Model);
				else if (Model.getUserObject() == OneRailString)
					oneRailModels.add(Model);
				else if (Model.getUserObject() == SpringBoardString)
					springBoardModels.add(Model);
				else if (Model.getUserObject() == MonoRailString)
					monoRailModels.add(Model);
				else if (Model.getUserObject() == starString)
					starModels.add(Model);
				else if (Model.getUserObject() == bulletTimeString)
					bulletTimeModels.add(Model);
				else if (Model.getUserObject() == speedUpString)
					speedUpModels.add(Model);
				else if (Model.getUserObject() == jumpString)
					jumpModels.add(Model);
				else if (Model.getUserObject() == firstAidString)
					firstAidModels.add(Model);
				else if (Model.getUserObject() == cloudString)
					planeModels.add(Model);
			}

		}
	}
	
	/**
	 * Bodies keep their world transform when pooled; the next user overwrites it with
	 * setWorldTransform. Any tag other than the three body constants leaves the body unpooled.
	 */
	public void returnBody(RigidBody Body)
	{
		if (Body.getUserPointer() != null)
		{
			if (Body.getUserPointer() instanceof String)
			{
				//If its a unique body save it to stack of unique bodies
				if (Body.getUserPointer() == SimpleBlockBodyString)
					simpleBlockBodies.add(Body);
				else if (Body.getUserPointer() == OneRailBodyString)
					oneRailBodies.add(Body);
				else if (Body.getUserPointer() == MonoRailBodyString)
					monoRailBodies.add(Body);
			}
		}
	}
	
	
	//Helper function for loading a model from .3ds
	private static Object3D loadModel(InputStream istream)
	{
	      // load3DS with scale 1 returns every object in the file; they are merged into one,
	      // starting from an empty Object3D(0), so a file with no objects gives that empty object
	      // back.
	      Object3D[] model = Loader.load3DS(istream, 1);
	      Object3D o3d = new Object3D(0);
	      Object3D temp = null;

	      for (int i = 0; i < model.length; i++)
	      {
	         temp = model[i];
	         // Each part is pivoted at the origin and given a quarter turn back around X, baked
	         // into its vertices; resetting its rotation matrix afterwards keeps the turn from
	         // being applied again on top of the baked mesh.
	         temp.setCenter(SimpleVector.ORIGIN);
	         temp.rotateX((float)( -Math.PI/2));
	         temp.rotateMesh();
	         temp.setRotationMatrix(new Matrix());
	         o3d = Object3D.mergeObjects(o3d, temp);
	         o3d.build();
	      } 

	      return o3d;
	   }
}
