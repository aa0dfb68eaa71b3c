/*
 * Keeps record scores in a private app file as a run of serialized Userscore entries, which the
 * constructor loads into memory. addIfRecord writes only a score strictly above the last entry, so
 * entries added through it increase and the last one is the record. All methods except the
 * constructor are synchronized on the instance.
 */
package com.soldetor.freeroll;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class HighScoresUtil {
	private static final String ScoresTableFilename = "freerollhighscores";

	private ArrayList<Userscore> scoreTable = new ArrayList<Userscore>();
	private Context context;

	public HighScoresUtil(Context context) {
		this.context = context;
		try {
			FileInputStream istream = context
					.openFileInput(ScoresTableFilename);
			try {
				// Reads entries until the stream reports no bytes left; each Userscore constructor
				// consumes its own bytes.
				while (istream.available() != 0)
					scoreTable.add(new Userscore(istream));
			} finally {
				istream.close();
			}
		} catch (IOException e) {
			// A missing file on first run ends up here and leaves the table empty.
			e.printStackTrace();
		}
	}

	/**
	 * Also returns true when the file opens but fails to close.
	 */
	public synchronized boolean isThereTable() {
		try {
			context.openFileInput(ScoresTableFilename).close();
			return true;
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}

	public synchronized boolean addIfRecord(int score) {
		boolean added = false;
		if (getRecord().getScore() < score) {
			try {
				FileOutputStream ostream;
				// Appends to an existing file and creates it otherwise.
				if (isThereTable())
					ostream = context.openFileOutput(ScoresTableFilename,
							Context.MODE_APPEND);
				else
					ostream = context.openFileOutput(ScoresTableFilename,
							Context.MODE_PRIVATE);
				Userscore us = new Userscore(score);
				try {
					ostream.write(us.getBytes());
				} finally {
					ostream.close();
				}
				scoreTable.add(us);
				added = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return added;
	}

	public synchronized void destroyScores() {
		try {
			context.deleteFile(ScoresTableFilename);
			scoreTable.clear();
		} catch (Exception e) {
		}
	}

	/**
	 * Index 0 is the newest entry, which is the current record.
	 */
	public synchronized Userscore getScore(int index) {
		return scoreTable.get(scoreTable.size() - index - 1);
	}

	public synchronized int getScoresCount() {
		return scoreTable.size();
	}

	/**
	 * An empty table yields a fresh score of 0, so callers never receive null.
	 */
	public synchronized Userscore getRecord() {
		try {
			return scoreTable.get(scoreTable.size() - 1);
		} catch (Exception e) {

		}
		return new Userscore(0);
	}

}
