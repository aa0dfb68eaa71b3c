/*
 * Base for GUI elements, holding a zone, a visibility flag, an enabled flag and an opacity. It
 * turns raw touch points into inside and outside callbacks. A touch up counts as inside only if
 * the zone holds the point and the element is enabled; a touch down ignores the enabled flag.
 */
package com.soldetor.guioverjpct;

import com.threed.jpct.FrameBuffer;
import com.soldetor.freeroll.Updatable;

public abstract class JPCT_GUI_Element implements Updatable, TouchReciever, JPCT_GUI_Drawable{
	
	private boolean Visible=true;
	private boolean Enabled=true;
	private int opacity=100;
	private JPCT_GUI_Zone zone;
	
	public JPCT_GUI_Element(JPCT_GUI_Zone zone) {
		this.zone=zone;
	}
	
	public boolean IsVisible() {
		return Visible;
	}
	
	public boolean IsEnabled() {
		return Enabled;
	}
	
	public void SetVisibility(boolean visible) {
		Visible=visible;
	}
	
	public void SetEnabled(boolean enabled) {
		Enabled=enabled;
	}
	
	public int GetOpacity() {
		return opacity;
	}
	
	public void SetOpacity(int op) {
		opacity=op;
	}

	@Override
	public final void draw(FrameBuffer buffer) {
		if(Visible) {
			onDraw(buffer);
		}		
	}

	public boolean recieveTouchUp(float x, float y) {
		boolean InZone = false;
		// An exception from the zone test or from a callback is dropped, and the method returns
		// false if it came before InZone was set.
		try {
			if(zone.IsInside(x, y) && IsEnabled()) {
				onTouchUpInside();
				InZone = true;
	 		}
			else {
				onTouchUpOutside();
			}
		}
		catch(Exception e) {
			
		}		
		return InZone;
	}
	
	public boolean recieveTouchDown(float x, float y) {
		boolean InZone = false;
		try {
			if(zone.IsInside(x, y) ) {
				onTouchDownInside();
				InZone = true;
	 		}
			else {
				onTouchDownOutside();
			}
		}
		catch(Exception e) {
			
		}
		
		return InZone;
	}
	protected JPCT_GUI_Zone GetZone() {
		return zone;
	}
	
	protected abstract void onDraw(FrameBuffer buffer);
	
	public abstract void onTouchUpInside();	
	public abstract void onTouchDownInside();	
	public abstract void onTouchUpOutside();
	public abstract void onTouchDownOutside();
}
