/*
 * Something the GUI draws into a jPCT FrameBuffer.
 */
package com.soldetor.guioverjpct;

import com.threed.jpct.FrameBuffer;

public interface JPCT_GUI_Drawable {
	public abstract void draw(FrameBuffer buffer);
}
