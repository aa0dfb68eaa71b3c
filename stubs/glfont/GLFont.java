/*
 * Small replacement for GLFont, the text blitter for jPCT that no registry serves: each glyph is
 * drawn once with the given Paint into a texture, and strings are blitted glyph by glyph through
 * FrameBuffer.blit.
 */
package glfont;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import java.util.HashMap;

public class GLFont {
	private final Paint paint;
	private final HashMap<Character, Texture> glyphs = new HashMap<Character, Texture>();

	/** The Paint is copied, so later changes to the caller's Paint leave this font as it is. */
	public GLFont(Paint paint) {
		this.paint = new Paint(paint);
		this.paint.setColor(Color.WHITE);
	}

	/** The string's advance width in x and its height in y. */
	public Point getStringBounds(String s) {
		Rect bounds = new Rect();
		paint.getTextBounds(s, 0, s.length(), bounds);
		return new Point(Math.round(paint.measureText(s)), bounds.height());
	}

	/** y is the baseline; the glyphs are tinted with color. */
	public void blitString(FrameBuffer buffer, String s, int x, int y, int transparency, RGBColor color) {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		float left = x;
		for (int i = 0; i < s.length(); i++) {
			Texture glyph = getGlyph(s.charAt(i), metrics);
			buffer.blit(glyph, 0, 0, Math.round(left), y + metrics.ascent, glyph.getWidth(), glyph.getHeight(),
					glyph.getWidth(), glyph.getHeight(), transparency, false, color);
			left += paint.measureText(s, i, i + 1);
		}
	}

	private Texture getGlyph(char c, Paint.FontMetricsInt metrics) {
		Texture glyph = glyphs.get(c);
		if (glyph == null) {
			String text = String.valueOf(c);
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(paint.measureText(text))),
					Math.max(1, metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
			new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
			glyph = new Texture(bitmap, true);
			glyphs.put(c, glyph);
		}
		return glyph;
	}
}
