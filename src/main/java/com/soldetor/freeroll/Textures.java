/*
 * Loads the game's textures from app assets or drawable resources into jPCT's shared
 * TextureManager under fixed name keys, and hands those keys to callers that look textures up by
 * name. Three spell-bar textures are kept in static fields instead and handed out as Texture
 * objects, so they stay null until loadTextures has run. The string getters work at any time, but
 * the keys only resolve after loadTextures has registered them.
 */
package com.soldetor.freeroll;

import android.content.Context;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.BitmapHelper;

import java.io.IOException;

public abstract class Textures 
{

	// names of textures
	// -----------------
	private static final String TextureLogo="texture_logo";
	/**
	 * These are the keys under which loadTextures registers each image, and the getters return the
	 * same strings for TextureManager lookups. Changing a key here therefore changes both sides
	 * together.
	 */
	private static final String TextureBlock="texture_block";
	private static final String TextureBall="texture_ball";
	private static final String TextureSpringBoard="texture_springboard";
	private static final String TextureMetal="texture_metal";
	private static final String TextureStar="texture_star";
	private static final String TextureSpeedUp="texture_speedup";
	private static final String TextureJump="texture_jump";
	private static final String TextureFA="texture_fa";
	private static final String TextureBulletTime="texture_bullettime";
	/**
	 * The cloud keys from which getCloudTexture picks at random. Each entry needs a matching
	 * addTexture call in loadTextures.
	 */
	private static final String[] TextureCloud={"texture_cloud"};
	private static final String TextureMenuStart="texture_menu_start";
	private static final String TextureMenuOptions="texture_menu_options";
	private static final String TextureMenuExit="texture_menu_exit";
	private static final String TextureMenuHighscores="texture_menu_highscores";
	private static final String TextureRecordIcon="texture_record_icon";
	private static final String TextureRecordHighlight="texture_record_icon_highlight";
	private static final String TextureRecordBarInside="texture_recordbar_inside";
	private static final String TextureRecordBarBorder="texture_recordbar_border";
	private static final String TextureSpellBarBulletTime="texture_spellbar_bullettime";
	private static final String TextureSpellBarSpeedUp="texture_spellbar_speedup";
	private static final String TextureSpellBarJump="texture_spellbar_jump";
	private static final String TextureSpellBarFirstAid="texture_spellbar_firstaid";
	/**
	 * These are kept out of the TextureManager and returned as objects. They stay null until
	 * loadTextures has opened their assets.
	 */
	private static Texture TextureSpellBarOriginT=null;
	private static Texture TextureSpellBarOriginNoCast=null;
	private static Texture TextureSpellBarCast=null;
	
	/**
	 * Rebuilds the whole set on each call. Assets are opened by file name through the
	 * AssetManager, and drawables by resource id. All loads sit in one try block, so an
	 * IOException stops at the failing image: later keys stay unregistered and later static fields
	 * keep their previous value.
	 */
	public static void loadTextures(Context Activity)
	{
		// Emptying the manager first lets a repeated call register the same names again, and it
		// drops the textures from the previous load.
		TextureManager.getInstance().flush();
		try
		{
			// Built without the alpha flag, unlike most images below, which pass true to keep
			// their transparency.
			TextureManager.getInstance().addTexture(TextureBlock,new com.threed.jpct.Texture(Activity.getAssets().open("block.png")));
			TextureManager.getInstance().addTexture(TextureBall,new com.threed.jpct.Texture(Activity.getAssets().open("ball.png")));
			TextureManager.getInstance().addTexture(TextureSpringBoard,new com.threed.jpct.Texture(Activity.getAssets().open("springboard.png")));
			TextureManager.getInstance().addTexture(TextureMetal,new com.threed.jpct.Texture(Activity.getAssets().open("metal.png")));
			TextureManager.getInstance().addTexture(TextureLogo,new com.threed.jpct.Texture(Activity.getAssets().open("logo.png"),true));
			TextureManager.getInstance().addTexture(TextureMenuStart,new com.threed.jpct.Texture(Activity.getAssets().open("menu_start.png"),true));
			TextureManager.getInstance().addTexture(TextureMenuOptions,new com.threed.jpct.Texture(Activity.getAssets().open("menu_options.png"),true));
			TextureManager.getInstance().addTexture(TextureMenuHighscores,new com.threed.jpct.Texture(Activity.getAssets().open("menu_highscores.png"),true));
			TextureManager.getInstance().addTexture(TextureMenuExit,new com.threed.jpct.Texture(Activity.getAssets().open("menu_exit.png"),true));
			// Drawable resources are converted to bitmaps and rescaled, here to 8 by 8 pixels,
			// before becoming textures. These small ones are also loaded without alpha.
			TextureManager.getInstance().addTexture(TextureStar,new com.threed.jpct.Texture(BitmapHelper.rescale(BitmapHelper.convert(Activity.getResources().getDrawable(R.drawable.texture_star)),8,8)));
			TextureManager.getInstance().addTexture(TextureSpeedUp,new com.threed.jpct.Texture(BitmapHelper.rescale(BitmapHelper.convert(Activity.getResources().getDrawable(R.drawable.texture_speedup)),8,8)));
			TextureManager.getInstance().addTexture(TextureJump,new com.threed.jpct.Texture(BitmapHelper.rescale(BitmapHelper.convert(Activity.getResources().getDrawable(R.drawable.texture_jump)),8,8)));
			TextureManager.getInstance().addTexture(TextureFA,new com.threed.jpct.Texture(BitmapHelper.rescale(BitmapHelper.convert(Activity.getResources().getDrawable(R.drawable.texture_fa)),8,8)));
			// The same path, but at 32 by 32 and with alpha kept.
			TextureManager.getInstance().addTexture(TextureBulletTime,new com.threed.jpct.Texture(BitmapHelper.rescale(BitmapHelper.convert(Activity.getResources().getDrawable(R.drawable.texture_bullettime)),32,32),true));
			TextureManager.getInstance().addTexture(TextureCloud[0],new com.threed.jpct.Texture(Activity.getAssets().open("cloud0.png"),true));
			TextureManager.getInstance().addTexture(TextureRecordIcon,new com.threed.jpct.Texture(Activity.getAssets().open("record.png"),true));
			TextureManager.getInstance().addTexture(TextureRecordHighlight,new com.threed.jpct.Texture(Activity.getAssets().open("record_highlight.png"),true));
			TextureManager.getInstance().addTexture(TextureRecordBarInside,new com.threed.jpct.Texture(Activity.getAssets().open("recordbar_inside.png"),true));
			// Rescaled to a non-square 128 by 32.
			TextureManager.getInstance().addTexture(TextureRecordBarBorder,new com.threed.jpct.Texture(BitmapHelper.rescale(BitmapHelper.convert(Activity.getResources().getDrawable(R.drawable.recordbard_border)),128,32),true));
			TextureManager.getInstance().addTexture(TextureSpellBarBulletTime,new com.threed.jpct.Texture(Activity.getAssets().open("spellbar_bullettime.png"),true));
			TextureManager.getInstance().addTexture(TextureSpellBarSpeedUp,new com.threed.jpct.Texture(Activity.getAssets().open("spellbar_speedup.png"),true));
			TextureManager.getInstance().addTexture(TextureSpellBarJump,new com.threed.jpct.Texture(Activity.getAssets().open("spellbar_jump.png"),true));
			TextureManager.getInstance().addTexture(TextureSpellBarFirstAid,new com.threed.jpct.Texture(Activity.getAssets().open("spellbar_firstaid.png"),true));
			// Built as standalone Texture objects and not added to the manager, so flush does not
			// touch them. Each call replaces the fields.
			TextureSpellBarOriginT=new com.threed.jpct.Texture(Activity.getAssets().open("spellbar_origin.png"),true);
			TextureSpellBarOriginNoCast=new com.threed.jpct.Texture(Activity.getAssets().open("spellbar_origin_nocast.png"),true);
			TextureSpellBarCast=new com.threed.jpct.Texture(Activity.getAssets().open("spellbar_cast.png"),true);
		}
		catch(IOException IOEx)
		{ IOEx.printStackTrace(); }
	}
	
	/**
	 * Each string getter returns the key to pass to TextureManager.getInstance().getTexture, as
	 * SpellBar does for its icons.
	 */
	public static String getBlockTexture() { return TextureBlock; }
	public static String getBallTexture() { return TextureBall; }
	public static String getSpringBoardTexture() { return TextureSpringBoard; }
	public static String getMetalTexture() { return TextureMetal; }
	public static String getBulletTimeTexture() { return TextureBulletTime; }
	public static String getStarTexture() { return TextureStar; }
	public static String getSpeedUpTexture() { return TextureSpeedUp; }
	public static String getJumpTexture() { return TextureJump; }
	public static String getFirstAidTexture() { return TextureFA; }
	/**
	 * The index is the absolute value of a random int modulo the array length. With the single
	 * entry present, it always returns the key at index 0.
	 */
	public static String getCloudTexture() { return TextureCloud[Math.abs(ApplicationExtended.RandomGenerator.nextInt())%TextureCloud.length]; }
	public static String getLogoTexture() { return TextureLogo; }
	public static String getMenuStartTexture() { return TextureMenuStart; }
	public static String getMenuOptionsTexture() { return TextureMenuOptions; }
	public static String getMenuExitTexture() { return TextureMenuExit; }
	public static String getMenuHighscoresTexture() { return TextureMenuHighscores; }
	public static String getRecordIcon() { return TextureRecordIcon; }
	public static String getRecordHighlight() { return TextureRecordHighlight; }
	public static String getRecordBarInside() { return TextureRecordBarInside; }
	public static String getRecordBarBorder() { return TextureRecordBarBorder; }
	/**
	 * These three return objects rather than keys, for direct blitting. Each is null until
	 * loadTextures succeeds for it.
	 */
	public static Texture getSpellBarOriginTexture() { return TextureSpellBarOriginT; }
	public static Texture getSpellBarOriginTextureNoCast() { return TextureSpellBarOriginNoCast; }
	public static Texture getSpellBarCastTexture() { return TextureSpellBarCast; }
	public static String getSpellBarBulletTime() { return TextureSpellBarBulletTime; }
	public static String getSpellBarSpeedUp() { return TextureSpellBarSpeedUp; }
	public static String getSpellBarJump() { return TextureSpellBarJump; }
	public static String getSpellBarFirstAid() { return TextureSpellBarFirstAid; }
	
}
