package com.soldetor.freeroll;

import android.os.AsyncTask;

/**
 * Drives the splash screen: it triggers post-init on the UI thread, waits for loading, then holds
 * the splash for 2 seconds.
 */
public class SplashController extends AsyncTask<Void, Void, Void> 
{

	private Activity_Gameplay activity;
	
	public SplashController(Activity_Gameplay Activity)
	{
		activity=Activity;		
	}

	@Override
	protected Void doInBackground(Void... arg0) 
	{
		// Try close
		try
		{
			// initial sleep
			Thread.sleep(100);
			// do first update
			publishProgress();
			// wait for init
			while(!activity.isLoaded() && !isCancelled())
				Thread.sleep(1); // 1ms
			// sleep 2secs
			if(!isCancelled())
				Thread.sleep(2000);	
		}
		catch(Exception ex)
		{ ex.printStackTrace(); }
		return null;
	}
	
	@Override
	protected void onProgressUpdate(Void... Args)
	{
		// init post
		activity.initPost();
	}

	@Override
	protected void onPostExecute(Void result)
	{
		// hide splash
		activity.hideSplash();
		// Released so the finished task does not keep the activity alive.
		activity=null;
	}
	
}
