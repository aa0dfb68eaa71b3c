/*
 * Stand-in for jPCT-AE's Object3D (the engine is not served by any registry). It keeps what the
 * game reads back, its translation and its user object, for real; mesh work (triangles, rotations,
 * scaling, texturing, build and compile) computes no geometry, since nothing here renders.
 */
package com.threed.jpct;

public class Object3D {
	private final SimpleVector translation = new SimpleVector();
	private Object userObject;

	public Object3D(int maxTriangles) {
	}

	/** Both objects' meshes would be joined into a new object; here only a new object is made. */
	public static Object3D mergeObjects(Object3D first, Object3D second) {
		return new Object3D(0);
	}

	public Object3D cloneObject() {
		Object3D clone = new Object3D(0);
		clone.translate(translation);
		clone.setUserObject(userObject);
		return clone;
	}

	public void translate(float x, float y, float z) {
		translation.set(translation.x + x, translation.y + y, translation.z + z);
	}

	public void translate(SimpleVector trans) {
		translate(trans.x, trans.y, trans.z);
	}

	public void getTranslation(SimpleVector trns) {
		trns.set(translation.x, translation.y, translation.z);
	}

	public void clearTranslation() {
		translation.set(0, 0, 0);
	}

	public void setUserObject(Object obj) {
		userObject = obj;
	}

	public Object getUserObject() {
		return userObject;
	}

	/**
	 * Always gives 0 here, whereas jPCT-AE gives the added triangle's number.
	 */
	public int addTriangle(SimpleVector vert1, float u, float v, SimpleVector vert2, float u2, float v2,
			SimpleVector vert3, float u3, float v3) {
		return 0;
	}

	public void rotateX(float w) {
	}

	public void rotateY(float w) {
	}

	public void rotateZ(float w) {
	}

	public void rotateAxis(SimpleVector axis, float angle) {
	}

	public void rotateMesh() {
	}

	public void translateMesh() {
	}

	public void clearRotation() {
	}

	public void setRotationMatrix(Matrix mat) {
	}

	public void setCenter(SimpleVector center) {
	}

	public void scale(float scale) {
	}

	public void setTexture(String texname) {
	}

	public void calcTextureWrapSpherical() {
	}

	public void setVisibility(boolean mode) {
	}

	public void setTransparency(int trans) {
	}

	public void build() {
	}

	public void compile() {
	}
}
