/*
 * Row of BlockPlace slots, FreeRollEngine.BlocksWidth wide, tagged with its progress position;
 * destroy, update and allowAssembling each forward to every slot, so all slots must be filled
 * first.
 */
package com.soldetor.freeroll;

public class BlockRow implements Updatable {
	public BlockPlace[] blocks;
	
	private int positionY;
	
	public BlockRow(int ProgressPosition) {
		blocks=new BlockPlace[FreeRollEngine.BlocksWidth];
		positionY=ProgressPosition;
	}
	
	public int getProgressPosition() {
		return positionY;
	}
	
	public void destroy() {
		for(BlockPlace block : blocks) {
			block.destroy();
		}
	}

	@Override
	public void update(float Delta) {
		for(BlockPlace block : blocks) {
			block.update(Delta);
		}
			
	}
	
	public void allowAssembling() {
		for(BlockPlace block : blocks) {
			block.allowAssembling();
		}
	}	
}
