/*
 * Element that draws a string with a GLFont built from its own anti-aliased paint. The string is
 * either centred on its zone or drawn from the zone's x and y. setText replaces the string, and a
 * null text draws nothing. Subclasses can reach the paint through getPaint and rebuild glfont
 * after changing it.
 */
package com.soldetor.guioverjpct;

import android.graphics.Paint;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;

import glfont.GLFont;

public class JPCT_GUI_Text extends JPCT_GUI_Element {

	private String text;
	private Paint paint= new Paint();
	protected GLFont glfont = null;
	private RGBColor color;
	private boolean centered=false;
	
	public JPCT_GUI_Text(JPCT_GUI_Zone zone, int textSize, String text, RGBColor color, boolean centered) {
		super(zone);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		glfont=new GLFont(paint);
		this.color=color;
		this.text=text;
		this.centered=centered;
	}
	
	protected Paint getPaint(){
		return paint;
	}
	
	public void setText(String text){
		this.text=text;
	}

	@Override
	public void update(float time) {
		
	}
	
	@Override
	protected void onDraw(FrameBuffer buffer) {
		if(text!=null) {
			if(centered){
				// y is the zone's y plus 4 plus its height, less half the string's height. A zone
				// at y 50, 40 high, with a string 20 high gives 50+4+40-10 = 84.
				glfont.blitString(buffer, 
						text, 
						(int)((GetZone().GetX()+(GetZone().GetWidth()/2f))-(glfont.getStringBounds(text).x/2f)), 
						(int)(GetZone().GetY()+4+GetZone().GetHeight()-(glfont.getStringBounds(text).y/2f)), 
						100, 
						color);
			}
			else{
				glfont.blitString(buffer, 
						text, 
						(int)GetZone().GetX(), 
						(int)GetZone().GetY(), 
						100, 
						color);
			}
		}
	}
	
	@Override
	public void onTouchUpInside() {
		
	}
	
	@Override
	public void onTouchDownInside() {
		
	}

	@Override
	public void onTouchUpOutside() {
		
	}
	
	@Override
	public void onTouchDownOutside() {
	
	}
}
