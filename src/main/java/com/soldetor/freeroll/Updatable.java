/*
 * A contract for objects that are advanced by a float time step passed to update.
 */
package com.soldetor.freeroll;

public interface Updatable 
{

	public void update(float Time);
	
}
