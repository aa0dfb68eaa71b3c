package com.soldetor.guioverjpct;

import android.graphics.Typeface;

import com.threed.jpct.RGBColor;

import glfont.GLFont;

public class JPCT_GUI_ScoreDisplay extends JPCT_GUI_Text{

	/**
	 * Counting speed in score points per second.
	 */
	private static final float speed=10.5f;
	private final String scoreName;
	private float currentDisplay = 0.0f;
	private float targetDisplay = 0.0f;
	
	public JPCT_GUI_ScoreDisplay(JPCT_GUI_Zone zone, int textSize, String scoreName,
			RGBColor color) {
		super(zone, textSize, scoreName+": 0", color, false);//not centered
		
		// Monospace keeps the width steady as digits change. The font is built again, as the
		// parent built it from the paint before the typeface was set.
		getPaint().setTypeface(Typeface.MONOSPACE);
		glfont=new GLFont(getPaint());
		
		this.scoreName=scoreName;
	}
	
	/**
	 * The displayed number then counts towards the target in update().
	 */
	public void setNewTarget(int target){
		targetDisplay=target;
	}
	
	@Override
	public void update(float time) {
		super.update(time);
		
		//count the displayed score towards the target
		
		if(targetDisplay!=currentDisplay){
			float sp= speed*time;
				
			// If this frame's step would overshoot, it snaps to the target so it never oscillates.
			// E.g. at 0.1 s a step is 1.05; with 0.5 left it snaps.
			if(Math.abs(sp)>Math.abs(targetDisplay-currentDisplay)){
				currentDisplay=targetDisplay;
			}
			else{
				// Moves towards the target from either side.
				currentDisplay=currentDisplay+(Math.signum(targetDisplay-currentDisplay)*sp);
			}
			
			setText(scoreName+": "+(Math.round(currentDisplay)));
		}
	}
}
