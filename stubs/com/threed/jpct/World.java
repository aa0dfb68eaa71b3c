/*
 * Stand-in for jPCT-AE's World (the engine is not served by any registry): it keeps its objects and
 * its camera; rendering and drawing do nothing, since there is no GL here.
 */
package com.threed.jpct;

import java.util.Enumeration;
import java.util.Vector;

public class World {
	private final Vector<Object3D> objects = new Vector<Object3D>();
	private final Camera camera = new Camera();

	/**
	 * Gives a list index, which repeats after removals, not jPCT-AE's unique object ID.
	 */
	public int addObject(Object3D obj) {
		objects.add(obj);
		return objects.size() - 1;
	}

	public void removeObject(Object3D obj) {
		objects.remove(obj);
	}

	public Enumeration<Object3D> getObjects() {
		return objects.elements();
	}

	public Camera getCamera() {
		return camera;
	}

	public void setAmbientLight(int r, int g, int b) {
	}

	public void renderScene(FrameBuffer buffer) {
	}

	public void draw(FrameBuffer buffer) {
	}
}
