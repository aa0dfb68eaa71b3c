/*
 * Element that draws its whole texture stretched over its zone at the element's opacity, and
 * ignores updates and touches.
 */
package com.soldetor.guioverjpct;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

public class JPCT_GUI_Image extends JPCT_GUI_Element {
	
	private Texture texture=null;
	
	public JPCT_GUI_Image(Texture texture, JPCT_GUI_Zone zone) {
		super(zone);
		this.texture=texture;
	}
	
	@Override
	public void onDraw(FrameBuffer buffer) {
		// The whole texture is scaled to the zone's size; a 64x64 texture drawn into a 128x32 zone
		// is stretched by 2 across and by 0.5 down.
		buffer.blit(texture, 0, 0, (int)GetZone().GetX(), (int)GetZone().GetY(), 
				texture.getWidth(), texture.getHeight(), 
				(int)GetZone().GetWidth(), (int)GetZone().GetHeight(), 
				GetOpacity(), false, null);		
	}

	@Override
	public void update(float time) {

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
