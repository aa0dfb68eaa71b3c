/*
 * Stand-in for jPCT-AE's TextureManager (the engine is not served by any registry): one registry of
 * textures by name.
 */
package com.threed.jpct;

import java.util.HashMap;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();

	private final HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureManager getInstance() {
		return instance;
	}

	public void addTexture(String name, Texture tex) {
		textures.put(name, tex);
	}

	public Texture getTexture(String name) {
		return textures.get(name);
	}

	public void flush() {
		textures.clear();
	}
}
