/*
 * Stand-in for jPCT-AE's Matrix (the engine is not served by any registry): the game only hands a
 * fresh one to Object3D.setRotationMatrix, which computes no geometry here.
 */
package com.threed.jpct;

public class Matrix {
}
