/*
 * Groups elements so that one object forwards touches, updates and draws to each of them. While
 * disabled it passes on no touches and returns false. While hidden it draws nothing, but updates
 * still run.
 */
package com.soldetor.guioverjpct;

import com.threed.jpct.FrameBuffer;
import com.soldetor.freeroll.Updatable;

import java.util.ArrayList;

public class JPCT_GUI_Holder implements Updatable, TouchReciever, JPCT_GUI_Drawable {
	
	private ArrayList<JPCT_GUI_Element> elements; 
	private boolean enabled=true;
	private boolean visible=true;

	public JPCT_GUI_Holder() {
		elements=new ArrayList<JPCT_GUI_Element>();
	}
	
	public boolean recieveTouchUp(float x, float y) {
		boolean InZone = false;
		if(enabled){
			for(JPCT_GUI_Element element : elements) {
				// A touch up goes to every element, so all pressed states clear; the result is
				// true if any element was hit.
				if(element.recieveTouchUp(x, y)) {
					InZone=true;
				}
			}
		}		
		return InZone;
	}
	
	public boolean recieveTouchDown(float x, float y) {
		boolean InZone = false;
		if(enabled){
			for(JPCT_GUI_Element element : elements) {
				if(element.recieveTouchDown(x, y)) {
					InZone=true;
					// A touch down stops at the first element hit, so later elements get neither
					// an inside call nor an outside call.
					break;
				}
			}
		}
		return InZone;
	}

	public void update(float time) {
		for(JPCT_GUI_Element element : elements) {
			element.update(time);
		}
	}

	public void draw(FrameBuffer buffer) {
		if(visible){
			for(JPCT_GUI_Drawable element : elements) {
				element.draw(buffer);
			}
		}
	}
	
	public ArrayList<JPCT_GUI_Element> getElements() {
		return elements;
	}
	
	public void setVisibility(boolean value){
		visible=value;
	}
	
	public void setEnabled(boolean value){		
		if(!value){
			// Before disabling, a touch up at (0,0) releases pressed elements; an enabled element
			// whose zone holds (0,0) gets it as an inside touch.
			recieveTouchUp(0,0);
		}
		enabled=value;
	}
}
