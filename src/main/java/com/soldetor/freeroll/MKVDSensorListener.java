/*
 * Listens to sensor events and keeps the latest three values in one vector, which getData returns
 * as a live reference. The first two axes are swapped when the screen's shape and rotation show
 * that the device's natural orientation is landscape.
 */
package com.soldetor.freeroll;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Display;
import android.view.Surface;

import com.threed.jpct.SimpleVector;

public class MKVDSensorListener implements SensorEventListener {

	private SimpleVector Data;
	private final boolean remapCoordinates;

	@SuppressWarnings("deprecation")
	private static int getScreenOrientation(Display display) {
		int screenOrientation;
		// A square screen gets ORIENTATION_SQUARE, which never enables remapping.
		if (display.getWidth() == display.getHeight()) {
			screenOrientation = Configuration.ORIENTATION_SQUARE;
		} else {
			if (display.getWidth() < display.getHeight()) {
				screenOrientation = Configuration.ORIENTATION_PORTRAIT;
			} else {
				screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
			}
		}
		return screenOrientation;
	}

	public MKVDSensorListener(Display display) {
		// Default value used before the first event arrives; its length is about 14.1.
		Data = new SimpleVector(10, 0, 10);

		int screenOrientation = getScreenOrientation(display);
		int screenRotation = display.getRotation();

		// True for landscape at rotation 0 or 180 and for portrait at 90 or 270. It is decided
		// once here, so later rotations do not change it.
		this.remapCoordinates = (screenOrientation == Configuration.ORIENTATION_LANDSCAPE && screenRotation == Surface.ROTATION_0)
				|| (screenOrientation == Configuration.ORIENTATION_LANDSCAPE && screenRotation == Surface.ROTATION_180)
				|| (screenOrientation == Configuration.ORIENTATION_PORTRAIT && screenRotation == Surface.ROTATION_90)
				|| (screenOrientation == Configuration.ORIENTATION_PORTRAIT && screenRotation == Surface.ROTATION_270);
	}

	public SimpleVector getData() {
		// Returns the same object that each event overwrites in place.
		return Data;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (remapCoordinates) {
			// Remapped: x takes the second value, y takes the negated first value, and z is
			// unchanged.
			Data.x = event.values[1];
			Data.y = -event.values[0];
			Data.z = event.values[2];
		} else {
			Data.x = event.values[0];
			Data.y = event.values[1];
			Data.z = event.values[2];
		}

	}

}
