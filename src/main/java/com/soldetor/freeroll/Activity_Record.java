/*
 * Full-screen screen that shows the score passed in the PARAMETER_SCORE extra, and closes when its
 * foreground layout is tapped. Activity_Gameplay opens it after a new record.
 */
package com.soldetor.freeroll;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class Activity_Record extends TrackedActivity implements View.OnClickListener {

	private int score = 0;
	/**
	 * Intent extra key under which Activity_Gameplay puts the score.
	 */
	public static final String PARAMETER_SCORE = "SCOREGAMEPLAY153534";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.game_over_menu);

		// Falls back to 0 when the extra is missing.
		score=getIntent().getIntExtra(PARAMETER_SCORE, 0);
		((TextView)findViewById(R.id.TextViewScore)).setText(score+"");
		
		findViewById(R.id.gameover_foregroundlinear).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		finish();

	}

}
