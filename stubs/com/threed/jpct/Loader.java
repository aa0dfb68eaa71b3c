/*
 * Stand-in for jPCT-AE's Loader (the engine is not served by any registry): load3DS walks the .3ds
 * chunks and gives one object per named mesh object; no geometry is read, since nothing here
 * renders.
 */
package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class Loader {
	private static final int MAIN_CHUNK = 0x4D4D;
	private static final int EDITOR_CHUNK = 0x3D3D;
	private static final int OBJECT_CHUNK = 0x4000;

	/**
	 * scale is ignored here, unlike jPCT-AE, which scales and names the loaded objects.
	 */
	public static Object3D[] load3DS(InputStream stream, float scale) {
		try {
			ByteBuffer data = ByteBuffer.wrap(stream.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
			ArrayList<Object3D> objects = new ArrayList<Object3D>();
			readChunks(data, data.limit(), objects);
			return objects.toArray(new Object3D[0]);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read the 3DS stream", e);
		}
	}

	private static void readChunks(ByteBuffer data, int end, ArrayList<Object3D> objects) {
		while (data.position() + 6 <= end) {
			int start = data.position();
			int id = data.getShort() & 0xFFFF;
			int length = data.getInt();
			if (length < 6 || start + length > end)
				break;
			if (id == MAIN_CHUNK || id == EDITOR_CHUNK)
				readChunks(data, start + length, objects);
			else if (id == OBJECT_CHUNK)
				objects.add(new Object3D(0));
			data.position(start + length);
		}
	}
}
