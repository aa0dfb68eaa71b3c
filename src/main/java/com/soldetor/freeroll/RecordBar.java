/*
 * Draws a record progress bar near the top right and, once the engine reports a record, an
 * animated highlight that overshoots then settles. update runs a small state machine over factor:
 * 0 idle, 1 growing by 5 per time unit up to 1.3, 2 shrinking back to 1, 3 settled. Losing the
 * record resets it. onDraw reads factor to size and place the highlight.
 */
package com.soldetor.freeroll;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.soldetor.guioverjpct.JPCT_GUI_Element;

public class RecordBar extends JPCT_GUI_Element {

	private int state = 0;
	private float factor = 0;
	private FreeRollEngine engine;
	Texture recordIcon = TextureManager.getInstance().getTexture(Textures.getRecordIcon());
	int starSize;
	
	public RecordBar(FreeRollEngine engine) {
		super(null); // This is a render only element.
		this.engine = engine;
	}

	/**
	 * Input is ignored; the element only renders.
	 */
	@Override
	public void onTouchUpInside() { }

	@Override
	public void onTouchDownInside() { }

	@Override
	public void onTouchUpOutside() { }

	@Override
	public void onTouchDownOutside() { }
	
	@Override
	public void update(float time) {
		if (engine.isRecord()) {
			if (state == 2) {
				factor -= time * 5;
				if (factor <= 1f) {
					state = 3;
					factor = 1f;	
				}
			}
			else if (state != 3) {
				// From 0, factor reaches 1.3 after 0.26 time units and shrinks back to 1 after
				// another 0.06.
				state = 1;
				factor += time * 5;
				if (factor >= 1.3f) {
					state = 2;
				}
			}
		} else {
			state = 0;
			factor = 0f;
		}
	}
	
	@Override
	protected void onDraw(FrameBuffer buffer) {
		// All sizes scale from a star size of 10% of the buffer width.
		starSize = (int) (buffer.getWidth() * 0.1f);
		if (!engine.isRecord()) {
			// Fill width and source width both scale with the record percent, so at 0.5 half of
			// the 128-wide texture fills half the bar.
			buffer.blit(TextureManager.getInstance().getTexture(Textures.getRecordBarInside()), 0, 0, (int) (buffer.getWidth() - starSize * 3f), (int) (starSize * 1.25f), (int) (128f * engine.getRecordPercent()), 32, (int) (starSize * 2f * engine.getRecordPercent()), (int)(starSize * 0.5f), 100, false, RGBColor.WHITE);
			buffer.blit(TextureManager.getInstance().getTexture(Textures.getRecordBarBorder()), 0, 0, (int) (buffer.getWidth() - starSize * 3f), (int) (starSize * 1.25f), 128, 32, (int)(starSize * 2f), (int)(starSize * 0.5f), 100, false, RGBColor.WHITE);
			buffer.blit(recordIcon, 0, 0, (int) (buffer.getWidth() - starSize * 1.5f), starSize, recordIcon.getWidth(), recordIcon.getHeight(), starSize, starSize, 100, false, RGBColor.WHITE);
		} else {
			// The highlight is drawn at factor times star size and offset by
			// (1-factor)*starSize/2, which keeps it centred on the icon; at factor 1.3 it starts
			// 0.15 star sizes up and left.
			buffer.blit(TextureManager.getInstance().getTexture(Textures.getRecordHighlight()), 0, 0, (int) (buffer.getWidth() - starSize * 1.5f + ((1f - factor) * starSize / 2f)), (int) (starSize + ((1f - factor) * starSize / 2f)), recordIcon.getWidth(), recordIcon.getHeight(), (int) (starSize * factor), (int) (starSize * factor), 100, false, RGBColor.WHITE);
		}
	}
}
