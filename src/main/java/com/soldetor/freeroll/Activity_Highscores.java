/*
 * Shows the saved high-score table as a list. onCreate builds a HighScoresUtil on this activity,
 * and the inner adapter asks it for the entry count and each entry whenever the list lays out its
 * rows. The options menu's clear item empties the table through that same object and then tells
 * the adapter to redraw, which keeps the list and the stored table in step. The back button
 * finishes the activity.
 */
package com.soldetor.freeroll;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

/**
 * Lists the saved records, best first, with place, score and date; the menu item clears them.
 */
public class Activity_Highscores extends TrackedActivity {

	private HighScoresUtil scores=null;
	private HighScoresListAdapter adapter=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must be set before the adapter is attached, because getCount reads it as soon as the
		// list lays out.
		scores=new HighScoresUtil(this);
		
		this.setContentView(R.layout.high_scores);
		adapter=new HighScoresListAdapter(this);
		((ListView) findViewById(R.id.ListView01)).setAdapter(adapter);
		
		findViewById(R.id.highscores_buttonback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.high_scores_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.clear_scores_button) {
			scores.destroyScores();
			// Without this the list keeps showing rows for entries that are gone; after it,
			// getCount reports the emptied table.
			adapter.notifyDataSetChanged();
			return true;
		}
		// Any other item gets the default handling.
		return super.onOptionsItemSelected(item);
	}
	
	private class HighScoresListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public HighScoresListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
                return scores.getScoresCount();
        }

        @Override
        public Object getItem(int position) {
                return scores.getScore(position);
        }

        @Override
        public long getItemId(int position) {
                // Rows have no ids of their own, so the position is used as the id.
                return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	ViewHolder holder;
        	
                // A recycled cell keeps its ViewHolder in its tag, so the three findViewById
                // lookups run only once for each inflated cell.
                if (convertView == null) {
                        convertView = mInflater.inflate(R.layout.high_scores_list_cell, null);
                        
                        holder = new ViewHolder();
                        holder.place = (TextView) convertView.findViewById(R.id.TextViewTablePlaceNumber);
                        holder.score = (TextView) convertView.findViewById(R.id.TextViewTableScore);
                        holder.date = (TextView) convertView.findViewById(R.id.TextViewTableDate);
                        
                        convertView.setTag(holder);
                        
                } else {
                        holder = (ViewHolder) convertView.getTag();
                }
                
                // Index 0 is the best score, shown in first place.
                Userscore userscore = scores.getScore(position);
                // Places count from one: position 0 shows "1".
                holder.place.setText((position+1)+"");
                // Appending an empty string turns the int into its decimal text; setText(int)
                // would instead look up a string resource with that id.
                holder.score.setText(userscore.getScore()+"");
                holder.date.setText(userscore.getDateString());

                return convertView;
        }

        class ViewHolder {
                TextView place;
                TextView score;
                TextView date;
       }
		
	}
}
