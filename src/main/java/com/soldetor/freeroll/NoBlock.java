/*
 * Empty grid place: a BlockPlace with no model, no body and nothing to update.
 */
package com.soldetor.freeroll;

public class NoBlock extends BlockPlace
{
	public NoBlock()
	{
	}	

	@Override
	public void additionalUpdateOperations(float Time)
	{
	}
}
