/*
 * Builds jPCT meshes in code: a textured box of 12 triangles and a flat square of 2, both centred
 * on the origin.
 */
package com.soldetor.freeroll;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class JPCT_UTIL {

	/**
	 * Each dimension is scaled and halved into an offset. For example, scale 2 with x = 15 puts
	 * vertices at x = ±15. Each face is two triangles sharing a diagonal, which fills the capacity
	 * of 12.
	 */
	public static final Object3D getBox(final float scale, final float x,
			final float y, final float z) {
		final Object3D box = new Object3D(12);

		final float xoffset = x * scale / 2;
		final float yoffset = y * scale / 2;
		final float zoffset = z * scale / 2;

		// Splits the texture: the top face (+y) maps to the 0..texup square, and the other five
		// faces map to the texup..1 square.
		final float texup = 0.603f;

		box.addTriangle(new SimpleVector(-xoffset, -yoffset, -zoffset), 1f, 1f,
				new SimpleVector(-xoffset, yoffset, -zoffset), 1f, texup,
				new SimpleVector(xoffset, yoffset, -zoffset), texup, texup);
		box.addTriangle(new SimpleVector(xoffset, yoffset, -zoffset), texup,
				texup, new SimpleVector(xoffset, -yoffset, -zoffset), texup, 1f,
				new SimpleVector(-xoffset, -yoffset, -zoffset), 1f, 1f);

		box.addTriangle(new SimpleVector(-xoffset, -yoffset, zoffset), 1f, 1f,
				new SimpleVector(-xoffset, yoffset, zoffset), 1f, texup,
				new SimpleVector(xoffset, yoffset, zoffset), texup, texup);
		box.addTriangle(new SimpleVector(xoffset, yoffset, zoffset), texup,
				texup, new SimpleVector(xoffset, -yoffset, zoffset), texup, 1f,
				new SimpleVector(-xoffset, -yoffset, zoffset), 1f, 1f);

		box.addTriangle(new SimpleVector(-xoffset, -yoffset, zoffset), 1f, 1f,
				new SimpleVector(-xoffset, -yoffset, -zoffset), 1f, texup,
				new SimpleVector(xoffset, -yoffset, -zoffset), texup, texup);
		box.addTriangle(new SimpleVector(xoffset, -yoffset, -zoffset), texup,
				texup, new SimpleVector(xoffset, -yoffset, zoffset), texup, 1f,
				new SimpleVector(-xoffset, -yoffset, zoffset), 1f, 1f);

		box.addTriangle(new SimpleVector(-xoffset, yoffset, -zoffset), 0f, 0f,
				new SimpleVector(-xoffset, yoffset, zoffset), 0f, texup,
				new SimpleVector(xoffset, yoffset, zoffset), texup, texup);
		box.addTriangle(new SimpleVector(xoffset, yoffset, zoffset), texup,
				texup, new SimpleVector(xoffset, yoffset, -zoffset), texup, 0f,
				new SimpleVector(-xoffset, yoffset, -zoffset), 0f, 0f);

		box.addTriangle(new SimpleVector(-xoffset, -yoffset, zoffset), 1f, 1f,
				new SimpleVector(-xoffset, yoffset, zoffset), 1f, texup,
				new SimpleVector(-xoffset, yoffset, -zoffset), texup, texup);
		box.addTriangle(new SimpleVector(-xoffset, yoffset, -zoffset), texup,
				texup, new SimpleVector(-xoffset, -yoffset, -zoffset), texup,
				1f, new SimpleVector(-xoffset, -yoffset, zoffset), 1f, 1f);

		box.addTriangle(new SimpleVector(xoffset, -yoffset, -zoffset), 1f, 1f,
				new SimpleVector(xoffset, yoffset, -zoffset), 1f, texup,
				new SimpleVector(xoffset, yoffset, zoffset), texup, texup);
		box.addTriangle(new SimpleVector(xoffset, yoffset, zoffset), texup,
				texup, new SimpleVector(xoffset, -yoffset, zoffset), texup, 1f,
				new SimpleVector(xoffset, -yoffset, -zoffset), 1f, 1f);

		return box;
	}

	/**
	 * Square lying in the xz plane at y = 0, with texture coordinates over the full 0..1 range;
	 * side 10 puts the corners at ±5.
	 */
	public static final Object3D getPlane(final float side) {
		final Object3D object = new Object3D(2);
		final float xoffset = side / 2;
		final float yoffset = 0f;
		final float zoffset = side / 2;

		object.addTriangle(new SimpleVector(-xoffset, yoffset, -zoffset), 0, 0,
				new SimpleVector(-xoffset, yoffset, zoffset), 0, 1f,
				new SimpleVector(xoffset, yoffset, -zoffset), 1f, 0);

		object.addTriangle(new SimpleVector(-xoffset, yoffset, zoffset), 0, 1f,
				new SimpleVector(xoffset, yoffset, zoffset), 1f, 1f,
				new SimpleVector(xoffset, yoffset, -zoffset), 1f, 0);

		return object;
	}

}
