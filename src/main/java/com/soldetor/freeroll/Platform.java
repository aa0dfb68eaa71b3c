/*
 * Builds and maintains the scrolling track of block rows ahead of the ball, along with the pickups
 * placed on it. Each update drops at most one row that has fallen behind. It appends a new
 * randomly chosen segment once fewer than LevelsPrecreated levels remain ahead, lets rows within
 * LevelsVisible levels assemble, then culls and updates pickups. Segments are built row by row in
 * level order, and their starting columns come from getInitializationTable, which reads lastRow so
 * each new segment joins the previous one. While not playing, only two-column rows are added, and
 * pickups are neither accepted nor collected.
 */
package com.soldetor.freeroll;

import java.util.ArrayList;

import javax.vecmath.Point2f;

public class Platform implements Updatable {
	/** Are things created at the start died at the very end? If not we might run out of memory. */
	public static final int LevelsTotal = 25;
	/** At the time we create only this many levels of platform. */
	public static final int LevelsPrecreated = 10;
	/** This many levels are 'hot' and ready to assemble. */
	public static final int LevelsVisible = LevelsPrecreated - 1;
	
	/**
	 * Rows are kept packed from index 0 in creation order, so currentlyRows must stay below
	 * LevelsTotal for addRow to have a free slot.
	 */
	private BlockRow[] platform = new BlockRow[LevelsTotal];
	/**
	 * Most recently appended row; getInitializationTable reads it, so at least one row must exist
	 * before any playing segment is built.
	 */
	private BlockRow lastRow = null;
	private int currentlyRows = 0;
	/**
	 * Counts rows removed from the front.
	 */
	private int startPos = 0;
	/**
	 * Level index the next row will get, which is also the number of levels built so far;
	 * allocateRequiredRows compares it against the ball's progress.
	 */
	private int levelsCreated = 0;
	
	private ArrayList<Pickupable> pickupables = new ArrayList<Pickupable>();
	
	private FreeRollEngine gameplay;
	
	public Platform(FreeRollEngine gameplay) {
		this.gameplay = gameplay;
	}
	
	@Override
	public void update(float time) {
		this.removeOutOfBoundsRows();
		this.allocateRequiredRows();
		for (BlockRow row : platform) {
			if (row != null) {
				// A row may assemble once its start is at most LevelsVisible (9) levels ahead,
				// e.g. a row at level 30 with progress at 21 levels qualifies.
				if ((row.getProgressPosition() * FreeRollEngine.BlockSide) - gameplay.getProgress() <= (LevelsVisible * FreeRollEngine.BlockSide)) row.allowAssembling();
				row.update(time);
			}
		}
		
		// Stale pickups are culled before the loop below, so only nearby ones get updated and
		// tested against the ball.
		removeOutofBoundsRewards();
		
		for (int i = 0; i < pickupables.size(); i++) {
			pickupables.get(i).update(time);
			if (gameplay.isPlaying()) {
				// Collection is only tested while playing, so finished pickups are also removed
				// only then.
				pickupables.get(i).pickup(gameplay.getBall().getPosition().x, gameplay.getBall().getPosition().y, gameplay.getBall().getPosition().z);
				if (pickupables.get(i).isFinished()) {
					Pickupable pu = pickupables.remove(i);
					gameplay.getVisuals().removeObject(pu.getVisual());
					pu.destroy();
					// Step back because remove shifted the next pickup into slot i.
					i--;
				}
			}
		}
	}
	
	public void addPickupable(Pickupable pickupable) {
		// Pickups offered while not playing are dropped without being added to the visuals.
		if (gameplay.isPlaying()) {
			gameplay.getVisuals().addObject(pickupable.getVisual());
			pickupables.add(pickupable);
		}
	}
	
	public void removePickupable(int index) {
		Pickupable pu = pickupables.remove(index);
		gameplay.getVisuals().removeObject(pu.getVisual());
		pu.destroy();
	}
	
	private void allocateRequiredRows() {
		// Fires when fewer than LevelsPrecreated levels remain ahead, e.g. with levelsCreated 20
		// it triggers once progress passes 10 block lengths; at most one segment is added per
		// update.
		if (gameplay.getProgress() > (levelsCreated - LevelsPrecreated) * FreeRollEngine.BlockSide) {
			if (gameplay.isPlaying()) {
				// Create a random obstacle such as:
				// Hole field, Spring boards, Monorails
				switch (Math.abs(ApplicationExtended.RandomGenerator.nextInt() % 4)) {
				case 0: case 1:
					// Hole field length is 3 to 7 rows. Cases 0 and 1 both lead here, so holes are
					// picked about half the time.
					addHoleField(Math.abs(ApplicationExtended.RandomGenerator.nextInt()) % 5 + 3); break;
				case 2:
					addSpringBoards(); break;
				case 3:
					addMonoRails(); break;
				}
			}
			else {
				addBiRows(2);
			}
		}
	}
	
	private void removeOutOfBoundsRows() {
		for (int i = 0; i < platform.length; i++) {
			if (platform[i] == null) continue; // If nothing to clear/remove.
			// A row is dropped once it lies more than 3 levels behind the ball's progress.
			if ((platform[i].getProgressPosition() + 3) * FreeRollEngine.BlockSide < gameplay.getProgress())
			{
				removeRow(i);
				// Removing one row per update keeps the shifted indices valid; later updates clear
				// any others.
				break; // Let the remaining ones clean up afterwards.
			}
		}
	}
	
	private void removeOutofBoundsRewards() {
		for (int i = 0; i < pickupables.size(); i++) {
			// Pickups are culled once they are more than 45 units behind the progress value.
			if (pickupables.get(i).getPosition().z + 45.0f < gameplay.getProgress()) {
				removePickupable(i);
				i--; // Fix the index.
			}
		}
	}
	
	private void addRow(BlockRow row) {
		platform[currentlyRows++] = row;
		lastRow = row;
	}
	
	private void removeRow(int index) {
		platform[index].destroy();
		platform[index] = null;
		for (int i = index; i < platform.length - 1; i++) {
			platform[i] = platform[i + 1];
		}
		// After the left shift the old last slot holds a duplicate, so it is cleared and the count
		// shrinks.
		platform[--currentlyRows] = null;
		startPos++;
	}
	
	public Point2f getSafePlace() {
		for (int i = 0; i < currentlyRows; i++) {
			// Rows ahead with no SimpleBlock or Monorail are skipped, and the next one is tried.
			if (platform[i].getProgressPosition() * FreeRollEngine.BlockSide > gameplay.getProgress()) { // First one in front of the ball.
				boolean found = false;
				int j = 0;
				for (j = 0; j < platform[i].blocks.length; j++) {
					if (platform[i].blocks[j] instanceof SimpleBlock || platform[i].blocks[j] instanceof Monorail) {
						found = true;
						break;
					}
				}
				if (found) {
					// The scan starts at column 2 and wraps modulo BlocksWidth; the check above
					// guarantees it stops at a solid column.
					for (j = 2; !(platform[i].blocks[j] instanceof SimpleBlock || platform[i].blocks[j] instanceof Monorail); j = (j + 1) % FreeRollEngine.BlocksWidth);
					// Returns (column x, level z) in world units; null below means no solid row
					// lies ahead.
					return new Point2f(j * FreeRollEngine.BlockSide, platform[i].getProgressPosition() * FreeRollEngine.BlockSide);
				}
			}
		}
		return null; // Possible crash landing.
	}

	public void addSpringBoards() {
		boolean[] table = this.getInitializationTable(true);
		
		BlockRow row;
		int i, j;
		// Two rows of simple blocks on the chosen columns lead into the springboards, each with a
		// reward at height 10.5.
		for (j = 0; j < 2; j++) {
			row = new BlockRow(levelsCreated + j);
			for (i = 0; i < FreeRollEngine.BlocksWidth; i++) {
				if (table[i]) {
					row.blocks[i] = new SimpleBlock(gameplay.getPhysics(), gameplay.getVisuals(), gameplay.getModelsStore(), i, levelsCreated + j);
					
					RewardHelper.reward(gameplay, i * FreeRollEngine.BlockSide, 10.5f, (levelsCreated + j) * FreeRollEngine.BlockSide);				
				}
				else row.blocks[i] = new NoBlock();
			}
			this.addRow(row);
		}
		
		levelsCreated += 2;
		// Spring board
		row = new BlockRow(levelsCreated);
		for (i = 0; i < FreeRollEngine.BlocksWidth; i++) {
			if (table[i]) {
				row.blocks[i] = new SpringBoard(gameplay.getPhysics(), gameplay.getVisuals(), gameplay.getModelsStore(), i, levelsCreated);
			}
			else row.blocks[i] = new NoBlock();
		}
		addRow(row);
		
		levelsCreated++;
		// Four empty rows follow, with rewards along an arc: height 7*(2.5-0.1*(i-2)^2) gives
		// 14.7, 16.8, 17.5, 16.8 for i = 0..3. The segment totals 2+1+4+3 = 10 levels.
		for (i = 0; i < 4; i++) {
			BlockRow row2 = new BlockRow(levelsCreated);
			for (j = 0; j < FreeRollEngine.BlocksWidth; j++) {
				row2.blocks[j] = new NoBlock();
				if (table[j]) {
					RewardHelper.reward(gameplay, j * FreeRollEngine.BlockSide, (float) (7.0 * (2.5 - 0.1f * Math.pow(i - 2, 2.0))), FreeRollEngine.BlockSide * levelsCreated);
				}
			}
			addRow(row2);
			levelsCreated++;
		}
		// 3 simple
		addSimpleBlockRows(3);
	}
	
	/**
	 * Full-width rows of simple blocks, each block with a reward above it.
	 */
	public void addSimpleBlockRows(int count) {
		for (int j = 0; j < count; j++) {
			BlockRow row = new BlockRow(levelsCreated + j);
			for (int i = 0; i < FreeRollEngine.BlocksWidth; i++) {
				row.blocks[i] = new SimpleBlock(gameplay.getPhysics(), gameplay.getVisuals(), gameplay.getModelsStore(), i, levelsCreated + j);
				
				RewardHelper.reward(gameplay, i * FreeRollEngine.BlockSide, 10.5f, (levelsCreated + j) * FreeRollEngine.BlockSide);				
			}
			this.addRow(row);
		}
		levelsCreated += count;
	}
	
	public void addHoleField(int len) {
		boolean[][] table = new boolean[len][FreeRollEngine.BlocksWidth];
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < FreeRollEngine.BlocksWidth; j++) {
				table[i][j] = false;
			}
		}
		boolean[] start_table = this.getInitializationTable(true);
		// From each start column a random walk runs forward; at the edges the walk cannot step
		// outward.
		for (int ci = 0; ci < FreeRollEngine.BlocksWidth; ci++) { // Cycle inits
			if (!start_table[ci]) continue;
			int chosen_start = ci;
			int decision = 0; // 0 moves back, 1 stays, 2 moves forward
			table[0][chosen_start] = true;
			for (int i = 1; i < len; i++) {
				if (chosen_start == 0) {
					decision = Math.abs(ApplicationExtended.RandomGenerator.nextInt()) % 2 + 1;
				} else if (chosen_start == FreeRollEngine.BlocksWidth - 1) {
					decision = Math.abs(ApplicationExtended.RandomGenerator.nextInt()) % 2;
				} else {
					decision = Math.abs(ApplicationExtended.RandomGenerator.nextInt()) % 3;
				}
				// A coin flip forces "stay", so the path stays straight at least half the time.
				if (ApplicationExtended.RandomGenerator.nextBoolean()) decision = 1;
				if (decision == 1) { // Stay here
					table[i][chosen_start] = true;
					// Change nothing
				} else if (decision == 0) { // Move back
					// Moving marks both the old and new column in the same row, so the path stays
					// connected without diagonal gaps.
					table[i][chosen_start - 1] = true;
					table[i][chosen_start] = true;
					chosen_start--;
				} else { // Move forward
					table[i][chosen_start] = true;
					table[i][chosen_start + 1] = true;
					chosen_start++;
				}
			}
		}
		
		for (int i = 0; i < len; i++) {
			BlockRow row = new BlockRow(levelsCreated + i);
			for (int j = 0; j < FreeRollEngine.BlocksWidth; j++) {
				if (table[i][j]) {
					row.blocks[j] = new SimpleBlock(gameplay.getPhysics(), gameplay.getVisuals(), gameplay.getModelsStore(), j, levelsCreated + i);
					
					RewardHelper.reward(gameplay, j * FreeRollEngine.BlockSide, 10.5f, (levelsCreated + i) * FreeRollEngine.BlockSide);				
				}
				else row.blocks[j] = new NoBlock();
			}
			this.addRow(row);
		}
		
		levelsCreated += len;
	}
	
	public void addMonoRails() {
		int count = Math.abs(ApplicationExtended.RandomGenerator.nextInt() % 10) + 3;
		boolean[] start_table = this.getInitializationTable(false);
		for (int j = 0; j < count; j++) {
			BlockRow row = new BlockRow(levelsCreated + j);
			for (int i = 0; i < FreeRollEngine.BlocksWidth; i++) {
				if (start_table[i]) {
					row.blocks[i] = new Monorail(gameplay.getPhysics(), gameplay.getVisuals(), gameplay.getModelsStore(), i, levelsCreated + j);
					
					RewardHelper.reward(gameplay, i * FreeRollEngine.BlockSide, 10.5f, (levelsCreated + j) * FreeRollEngine.BlockSide);				
				}
				else row.blocks[i] = new NoBlock();
			}
			this.addRow(row);
		}
		
		levelsCreated += count;
	}
	
	/** Make safe rows with only the two middle blocks. Used when not playing. */
	public void addBiRows(int count) {
		for (int j = 0; j < count; j++) {
			BlockRow row = new BlockRow(levelsCreated + j);
			for (int i = 0; i < FreeRollEngine.BlocksWidth; i++) {
				// Only columns 1 and 2 get blocks.
				if (i != 2 && i != 1) {
					row.blocks[i] = new NoBlock();
				} else {
					row.blocks[i] = new SimpleBlock(gameplay.getPhysics(), gameplay.getVisuals(), gameplay.getModelsStore(), i, levelsCreated + j);
				}
			}
			this.addRow(row);
		}
		
		levelsCreated += count;
	}
	
	/**
	 * Chooses the columns where the new segment begins. Solid cells of lastRow are marked
	 * themselves only when doubling is allowed and about a quarter of the time. At each empty
	 * cell, one random column strictly between it and the previous marker is chosen. For example,
	 * if lastRow is empty at columns 0 and 3 and no doubling occurs, nothing is chosen at 0, one
	 * of columns 1–2 is chosen at 3, and one column after 3 is chosen after the loop.
	 */
	private boolean[] getInitializationTable(boolean AllowDoubling) {
		int satisfied = -1;
		boolean[] table = new boolean[FreeRollEngine.BlocksWidth];
		
		for (int i = 0; i < FreeRollEngine.BlocksWidth; i++) {
			table[i] = false;
		}
		
		// Pick starting columns that connect to the last row.
		for (int i = 0; i < FreeRollEngine.BlocksWidth; i++) {
    		if (lastRow.blocks[i] instanceof SimpleBlock || lastRow.blocks[i] instanceof Rails || lastRow.blocks[i] instanceof Monorail) {
    			if (AllowDoubling && ApplicationExtended.RandomGenerator.nextInt() % 4 == 0) { // Every now and again mix up with shorts (if allowed).
	    			table[i] = true; // Set short down
	    			satisfied = i;
	    		}
    		} else { // If found one then can link.
    			if (satisfied != -1) {
    				if (i - satisfied - 1 > 0) {
    					table[Math.abs(ApplicationExtended.RandomGenerator.nextInt() % (i - satisfied - 1)) + satisfied + 1] = true;
    				}
    			} else {
    				// The first empty cell picks any column before it; at column 0 there is none.
    				if (i > 0) table[Math.abs(ApplicationExtended.RandomGenerator.nextInt() % i)] = true;
    			}
    			satisfied = i;
    		}
    	}
		if (satisfied != -1) { // If one is found
			if (FreeRollEngine.BlocksWidth - satisfied - 1 > 0)
				table[Math.abs(ApplicationExtended.RandomGenerator.nextInt() % (FreeRollEngine.BlocksWidth - satisfied - 1)) + satisfied + 1] = true;
    	}
		else table[Math.abs(ApplicationExtended.RandomGenerator.nextInt() % FreeRollEngine.BlocksWidth)] = true; // If nothing found connect as the game starts.
		
		return table;
	}
}
