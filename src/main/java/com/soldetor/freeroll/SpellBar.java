/*
 * Shows the engine's current spell as an icon in a GUI zone, animates it in and out, overlays the
 * countdown of a lasting spell, and turns a touch into a call to spellActivate. Touch callbacks
 * only set flags. update consumes the click, renewIcon reads the engine's pending and lasting
 * spells to pick the icon and animation state, and stepRenew advances the scales that onDraw
 * reads.
 */
package com.soldetor.freeroll;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.soldetor.guioverjpct.JPCT_GUI_Element;
import com.soldetor.guioverjpct.JPCT_GUI_Zone;

public class SpellBar extends JPCT_GUI_Element 
{

	// logic attributes
	// ----------------
	// | Engine |
	// ----------------
	private FreeRollEngine engine;
	// ---------------
	// | Visuals |
	// ---------------
	private Spell spell=null;
	/**
	 * Set by a touch and cleared by the next update, so one press calls spellActivate once.
	 */
	private boolean click=false;
	/**
	 * True when no spell is pending, so the lasting spell (if any) is shown instead; the icon is
	 * then blitted with transparency value 5 instead of 100.
	 */
	private boolean inactive=false;
	/**
	 * Set when the first grow settles. From then on oscale stops following scale, so later spell
	 * changes pulse only the icon and not the background.
	 */
	private boolean expanded=false;
	/**
	 * 0 shrinks to nothing, 1 grows toward 1.2, 2 settles back to 1.0, and 3 idles; it starts
	 * idle.
	 */
	private int state=3;
	private float scale=0;
	private float oscale=0;
	private Texture icon=null;
	private boolean cast=false;

	public SpellBar(FreeRollEngine GameEngine,JPCT_GUI_Zone Zone)
	{
		super(Zone);
		engine=GameEngine;
	}

	@Override
	public void update(float Time)
	{
		// Check if clicked
		if(click)
		{
			click=false;
			engine.spellActivate();
		}

		// Runs before stepRenew so that a state switched by a spell change is advanced in the same
		// update.
		renewIcon();

		stepRenew(Time);
	}

	/**
	 * Moves scale by 6 per unit of Time. Example: growing from 0 past 1.2 takes about 0.2, and
	 * settling to 1.0 takes about 0.033 more. A spell replacing a shown one starts from 1.0, which
	 * gives a 1.0-1.2-1.0 pulse.
	 */
	private void stepRenew(float Time)
	{
		switch(state)
		{
		case 0: // Renew bar to nothing
			scale-=6*Time;
			if(scale<0) { scale=0; state=3; }
			oscale=scale;
			break;
		case 1: // Renew bar to full size
			scale+=6*Time;
			if(!expanded) oscale=scale;
			if(scale>=1.2f) state=2;
			break;
		case 2: // Fit scaled icon
			scale-=6*Time;
			if(!expanded) oscale=scale;
			if(scale<=1.0f)
			{
				scale=1.0f;
				if(!expanded) { oscale=scale; expanded=true; }
				state=3;
			}
			break;
		case 3: // Do nothing
			break;
		}
	}

	/**
	 * Prefers the pending spell and falls back to the lasting one, marked inactive. Spells are
	 * compared by reference, so only a different object restarts the animation and reloads the
	 * icon.
	 */
	private void renewIcon()
	{
		// get spell
		Spell _spell=engine.getSpellPending();
		inactive=false;
		if(_spell==null) 
		{ 
			inactive=true; 
			_spell=engine.getSpellLasting(); 
		}
		// set icon
		if(_spell!=null)
		{
			// check if lasting
			cast=engine.getSpellLasting()!=null;
			// set icon
			if(spell!=_spell)
			{
				state=1;
				spell=_spell;
				// A Spell subclass not listed here leaves icon null, so no icon is drawn.
				if(spell instanceof SpellBulletTime)
					icon=TextureManager.getInstance().getTexture(Textures.getSpellBarBulletTime());
				else if(spell instanceof SpellSpeedup)
					icon=TextureManager.getInstance().getTexture(Textures.getSpellBarSpeedUp());
				else if(spell instanceof SpellJump)
					icon=TextureManager.getInstance().getTexture(Textures.getSpellBarJump());
				else if(spell instanceof SpellFirstAid)
					icon=TextureManager.getInstance().getTexture(Textures.getSpellBarFirstAid());
				else
					icon=null;
			}
		}
		else
		{
			// Nothing is pending or lasting, so the bar shrinks once and clears expanded; the next
			// spell then grows the background again.
			if(spell!=_spell)
			{
				state=0;
				spell=null;
				expanded=false;
			}
		}			
	}

	/**
	 * Draws the countdown overlay, then the background at oscale, then the icon at scale. Each is
	 * centred by an offset of (1-s)*0.5 of the zone: with s at 1.2 and a zone 100 wide, the image
	 * is 120 wide and starts 10 left of the zone.
	 */
	@Override
	protected void onDraw(FrameBuffer Buffer) 
	{
		// draw spell
		if(engine.getSpellLasting()!=null)
		{
			// The cast texture is cut into quarters that empty clockwise toward the centre as
			// progress falls: top-right above 0.75, then bottom-right, then bottom-left, and
			// top-left below 0.25. Each band maps to a pp running from 0 to 1. Example: progress
			// 0.6 gives pp 0.4, so the left half is full and the bottom-right quarter is drawn at
			// 40% of its width.
			float cprogress=engine.getSpellLasting().getProgress();
			if(cprogress>0.75f)
			{
				float pp=(cprogress-0.75f)/0.25f;
				Buffer.blit(Textures.getSpellBarCastTexture(),0,0,(int)GetZone().GetX(),(int)GetZone().GetY(),(int)(Textures.getSpellBarCastTexture().getWidth()/2f),(int)Textures.getSpellBarCastTexture().getHeight(),(int)(GetZone().GetWidth()/2f),(int)GetZone().GetHeight(),100,false,null);
				Buffer.blit(Textures.getSpellBarCastTexture(),(int)(Textures.getSpellBarCastTexture().getWidth()/2f),(int)(Textures.getSpellBarCastTexture().getHeight()/2f),(int)(GetZone().GetX()+GetZone().GetWidth()/2f),(int)(GetZone().GetY()+GetZone().GetHeight()/2f),(int)(Textures.getSpellBarCastTexture().getWidth()/2f),(int)(Textures.getSpellBarCastTexture().getHeight()/2f),(int)(GetZone().GetWidth()/2f),(int)(GetZone().GetHeight()/2f),100,false,null);
				Buffer.blit(Textures.getSpellBarCastTexture(),(int)(Textures.getSpellBarCastTexture().getWidth()/2f),(int)((1-pp)*Textures.getSpellBarCastTexture().getHeight()/2f),(int)(GetZone().GetX()+GetZone().GetWidth()/2f),(int)(GetZone().GetY()+(1-pp)*GetZone().GetHeight()/2f),(int)(Textures.getSpellBarCastTexture().getWidth()/2f),(int)(Textures.getSpellBarCastTexture().getHeight()*pp/2f),(int)(GetZone().GetWidth()/2f),(int)(2+GetZone().GetHeight()*pp/2f),100,false,null);
			}
			else if(cprogress>0.5f)
			{
				float pp=(cprogress-0.5f)/0.25f;
				Buffer.blit(Textures.getSpellBarCastTexture(),0,0,(int)GetZone().GetX(),(int)GetZone().GetY(),(int)(Textures.getSpellBarCastTexture().getWidth()/2f),(int)Textures.getSpellBarCastTexture().getHeight(),(int)(GetZone().GetWidth()/2f),(int)GetZone().GetHeight(),100,false,null);
				Buffer.blit(Textures.getSpellBarCastTexture(),(int)(Textures.getSpellBarCastTexture().getWidth()/2f),(int)(Textures.getSpellBarCastTexture().getHeight()/2f),(int)(GetZone().GetX()+GetZone().GetWidth()/2f),(int)(GetZone().GetY()+GetZone().GetHeight()/2f),(int)(Textures.getSpellBarCastTexture().getWidth()*pp/2f),(int)(Textures.getSpellBarCastTexture().getHeight()/2f),(int)(GetZone().GetWidth()*pp/2f),(int)(GetZone().GetHeight()/2f),100,false,null);
			}
			else if(cprogress>0.25f)
			{
				float pp=(cprogress-0.25f)/0.25f;
				Buffer.blit(Textures.getSpellBarCastTexture(),0,0,(int)GetZone().GetX(),(int)GetZone().GetY(),(int)(Textures.getSpellBarCastTexture().getWidth()/2f),(int)(Textures.getSpellBarCastTexture().getHeight()/2f),(int)(GetZone().GetWidth()/2f),(int)(GetZone().GetHeight()/2f),100,false,null);
				Buffer.blit(Textures.getSpellBarCastTexture(),0,(int)(Textures.getSpellBarCastTexture().getHeight()/2f),(int)GetZone().GetX(),(int)(GetZone().GetY()+GetZone().GetHeight()/2f),(int)(Textures.getSpellBarCastTexture().getWidth()/2f),(int)(Textures.getSpellBarCastTexture().getHeight()*pp/2f),(int)(GetZone().GetWidth()/2f),(int)(GetZone().GetHeight()*pp/2f),100,false,null);
			}
			else
			{
				float pp=(cprogress)/0.25f;
				Buffer.blit(Textures.getSpellBarCastTexture(),(int)((1-pp)*Textures.getSpellBarCastTexture().getWidth()/2f),0,(int)(GetZone().GetX()+(1-pp)*GetZone().GetWidth()/2f),(int)GetZone().GetY(),(int)(Textures.getSpellBarCastTexture().getWidth()*pp/2f),(int)(Textures.getSpellBarCastTexture().getHeight()/2f),(int)(GetZone().GetWidth()*pp/2f),(int)(GetZone().GetHeight()/2f),100,false,null);
			}
		}
		// draw background
		if(cast)
			Buffer.blit(Textures.getSpellBarOriginTexture(),0,0,(int)(GetZone().GetX()+GetZone().GetWidth()*(1-oscale)*0.5f),(int)(GetZone().GetY()+GetZone().GetHeight()*(1-oscale)*0.5f),Textures.getSpellBarOriginTexture().getWidth(),Textures.getSpellBarOriginTexture().getHeight(),(int)(GetZone().GetWidth()*oscale),(int)(GetZone().GetHeight()*oscale),100,false,null);
		else
			Buffer.blit(Textures.getSpellBarOriginTextureNoCast(),0,0,(int)(GetZone().GetX()+GetZone().GetWidth()*(1-oscale)*0.5f),(int)(GetZone().GetY()+GetZone().GetHeight()*(1-oscale)*0.5f),Textures.getSpellBarOriginTexture().getWidth(),Textures.getSpellBarOriginTexture().getHeight(),(int)(GetZone().GetWidth()*oscale),(int)(GetZone().GetHeight()*oscale),100,false,null);
		// draw spell icon
		if(icon!=null && scale>=0)
			Buffer.blit(
					icon,
					0,
					0,
					(int)(GetZone().GetX()+GetZone().GetWidth()*(1-scale)*0.5f),
					(int)(GetZone().GetY()+GetZone().GetHeight()*(1-scale)*0.5f),
					icon.getWidth(),
					icon.getHeight(),
					(int)(GetZone().GetWidth()*scale),
					(int)(GetZone().GetHeight()*scale),
					inactive?5:100,
							false,
							null);
	}

	/**
	 * Latch that raises a click only on the first touch-down after onTouchUpInside re-arms it.
	 */
	private boolean isUp=true;

	@Override
	public void onTouchUpOutside() {}

	@Override
	public void onTouchDownOutside() {}

	@Override
	public void onTouchUpInside() { isUp=true; }

	@Override
	public void onTouchDownInside() 
	{				
		if(isUp) { isUp=false; click=true; }
	}

}
