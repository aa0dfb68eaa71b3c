/*
 * A textured button that draws a label centred over its zone and calls its own run() when touched.
 * A touch down inside dims it to opacity 5 and marks it pressed. A touch up inside, or any touch
 * outside, restores opacity 100 and clears pressed. A rapid button runs on touch down inside;
 * other buttons run on touch up inside.
 */
package com.soldetor.guioverjpct;

import android.graphics.Paint;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import glfont.GLFont;

public abstract class JPCT_GUI_Button extends JPCT_GUI_Image implements Runnable {
	
	private boolean rapid=false;//if the button reacts as soon as it is pressed, or as soon as finger lifts off the screen
	private String text=null;
	private Paint paint= new Paint();
	private GLFont glfont = null;
	private RGBColor color = RGBColor.BLACK;
	private boolean pressed=false;

	public JPCT_GUI_Button(JPCT_GUI_Zone zone, String text, float textSize, Texture texture) {
		super(texture,zone);
		
		// Anti-aliasing is set before SetNewFontSize, which builds the GLFont from this paint.
		paint.setAntiAlias(true);
		SetNewFontSize(textSize);
		this.text=text;
		// A null label is stored as empty text.
		if(this.text==null) {
			this.text="";
		}
		SetOpacity(100);
	}
	
	public JPCT_GUI_Button(JPCT_GUI_Zone zone, String text, float textSize, Texture texture, boolean rapid) {
		this(zone,text,textSize,texture);
		this.rapid=rapid;
	}
	
	public JPCT_GUI_Button(JPCT_GUI_Zone zone, String text, float textSize, RGBColor textcolor, Texture texture) {
		this(zone,text,textSize,texture);
		SetColor(textcolor);
	}
	
	public JPCT_GUI_Button(JPCT_GUI_Zone zone, String text, float textSize, RGBColor textcolor, Texture texture, boolean rapid) {
		this(zone,text,textSize,texture);
		SetColor(textcolor);
		this.rapid=rapid;
	}
	
	public void update(float time) {
		
	}
	
	@Override
	public void onDraw(FrameBuffer buffer) {
		super.onDraw(buffer);
		if(text!=null) {
			// x centres the string's width on the zone, so a zone at x 100 with width 200 and a
			// string 60 wide gives 100+100-30 = 170. y is the zone's y plus 4 plus its height,
			// less half the string's height.
			glfont.blitString(buffer, 
				text, 
				(int)((GetZone().GetX()+(GetZone().GetWidth()/2f))-(glfont.getStringBounds(text).x/2f)), 
				(int)(GetZone().GetY()+4+GetZone().GetHeight()-(glfont.getStringBounds(text).y/2f)), 
				100, 
				color);
		}
	}
	
	private void SetNewFontSize(float size) {
		paint.setTextSize(size);
		glfont = new GLFont(paint);
	}
	
	public void SetColor(RGBColor color) {
		this.color=color;
	}

	public void onTouchUpInside() {
		pressed=false;
		SetOpacity(100);
		
		if(!rapid) {
			run();
		}		
	}
	
	public void onTouchDownInside() {
		pressed=true;
		SetOpacity(5);
		if(rapid) {
			run();
		}		
	}

	public void onTouchUpOutside() {
		pressed=false;
		SetOpacity(100);
	}
	
	public void onTouchDownOutside() {
		pressed=false;
		SetOpacity(100);
	}
	
	public boolean isPressed() {
		return pressed;
	}
}
