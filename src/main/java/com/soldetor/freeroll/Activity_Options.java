/*
 * Shows a full-screen list of two on/off settings, haptic feedback and sound, each row holding a
 * title, a subtitle and a checkbox. The adapter sets every checkbox from the application's Options
 * when it binds a row, and a row tap flips both the checkbox and the matching Options flag. Row
 * position is the only link between settings_items, the adapter's switch and the click switch, so
 * the three must keep the same order. The back button finishes the activity.
 */
package com.soldetor.freeroll;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class Activity_Options extends TrackedActivity {

	/**
	 * Row 0 is haptics and row 1 is sound, each holding a title and a subtitle; a new row needs a
	 * case in both switches as well.
	 */
	private String[][] settings_items=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		settings_items=new String[][]{
				{getApplication().getResources().getString(R.string.options_haptics), getApplication().getResources().getString(R.string.options_haptics_add)},
				{getApplication().getResources().getString(R.string.options_sound), getApplication().getResources().getString(R.string.options_sound_add)}
		};
		
		// Window features have to be requested before setContentView, hence this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setContentView(R.layout.settings_sub);
		((ListView) findViewById(R.id.ListView01)).setAdapter(new GeneralSettingsListAdapter(this));

		((ListView) findViewById(R.id.ListView01)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				((CheckBox) view.findViewById(R.id.CheckBox01)).setChecked(!((CheckBox) view.findViewById(R.id.CheckBox01)).isChecked());
				
				switch(position) {
				case(0):
					((ApplicationExtended)getApplication()).getOptions().SetFeedback(!((ApplicationExtended)getApplication()).getOptions().ShouldFeedback());
					break;
				case(1):
					((ApplicationExtended)getApplication()).getOptions().SetSound(!((ApplicationExtended)getApplication()).getOptions().ShouldSound());
					break;
				}
			}
			
		});
		
		findViewById(R.id.options_buttonback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	/**
	 * Row views come from settings_items and the checkbox state from Options; getItem and
	 * getItemId both just return the position.
	 */
	private class GeneralSettingsListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public GeneralSettingsListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
                return settings_items.length;
        }

        @Override
        public Object getItem(int position) {
                return position;
        }

        @Override
        public long getItemId(int position) {
                return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
             // A ViewHolder keeps references to children views to avoid unneccessary calls
        	ViewHolder holder;
        	
                // A new row is inflated and its child views cached in a holder on the tag; a
                // recycled row reuses that holder, so findViewById runs only once per row view.
                if (convertView == null) {
                        convertView = mInflater.inflate(R.layout.settings_options_checkbox_cell, null);
                        
                        holder = new ViewHolder();
                        holder.text0 = (TextView) convertView.findViewById(R.id.TextView01);
                        holder.text1 = (TextView) convertView.findViewById(R.id.TextView02);
                        holder.checkbox = (CheckBox) convertView.findViewById(R.id.CheckBox01);
                        
                        convertView.setTag(holder);
                        
                } else {
                        holder = (ViewHolder) convertView.getTag();
                }
                
                holder.text0.setText(settings_items[position][0]);
                holder.text1.setText(settings_items[position][1]);
                
                // The checkbox is set on every bind, so a recycled row never shows the state of
                // the row it last showed.
                switch(position) {
                case(0):
                	holder.checkbox.setChecked(((ApplicationExtended)getApplication()).getOptions().ShouldFeedback());
                	break;
                case(1):
                	holder.checkbox.setChecked(((ApplicationExtended)getApplication()).getOptions().ShouldSound());
                	break;
                }

                return convertView;
        }

        class ViewHolder {
                TextView text0;
                TextView text1;
                CheckBox checkbox;
       }
		
	}
}
