/*
 * Calls update on each registered Updatable with the seconds since the previous call. The first
 * call, and the first call after stop, passes 0.
 */
package com.soldetor.freeroll;

import java.util.ArrayList;

public class Updater {
	
	private ArrayList<Updatable> updatables = new ArrayList<Updatable>();
	private long lastTimeExecuted;
	private boolean running=false;
	
	public Updater() {
		
	}
	
	public void registerUpdatable(Updatable updatable) {
		if(!updatables.contains(updatable)) {
			updatables.add(updatable);
		}
	}
	
	public void unregisterUpdatable(Updatable updatable) {
		if(updatables.contains(updatable)) {
			updatables.remove(updatable);
		}		
	}
	
	public void update() {
		
		if(!running){
			lastTimeExecuted=System.currentTimeMillis();
			running=true;
		}
		
		long this_time = System.currentTimeMillis();
		// Milliseconds become seconds: 16 ms between calls gives 0.016.
		float delta = (float)(this_time-lastTimeExecuted)/1000f;
		
		for(Updatable updatable : updatables) {
			// An updatable that throws is reported, and the rest still run.
			try {
				updatable.update(delta);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		lastTimeExecuted = this_time;
		
	}
	
	public void stop() {
		running=false;
	}
}
