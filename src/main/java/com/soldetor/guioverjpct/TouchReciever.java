/*
 * Takes touch up and down points; implementations return true when the touch hits.
 */
package com.soldetor.guioverjpct;

public interface TouchReciever 
{
	boolean recieveTouchUp(float x, float y);
	boolean recieveTouchDown(float x, float y);
}
