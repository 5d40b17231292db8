/*
 * Turns orientation-sensor readings into a compass bearing and applies it to a marker and,
 * optionally, to the map camera. startListening and stopListening register this listener with the
 * sensor service looked up in the constructor. onSensorChanged throttles events, adds the screen
 * rotation, folds the angle into -180..180 and drops small changes before updating. Nothing turns
 * until setRotationTarget supplies a marker, and setRotateMap chooses whether the camera turns as
 * well.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Marker;

public class CompassListener implements SensorEventListener {

	private MapDelegate mapController;
	private Sensor compassSensor;

	private SensorManager sensorManager;
	/**
	 * Time of the last applied bearing, not of the last event; readings rejected by the 3-degree
	 * check leave it unchanged, so they do not restart the 100 ms throttle.
	 */
	private long lastUpdateTime = 0;
	private float bearing;
	private Marker rotationTarget;
	private Context appContext;
	private boolean rotateMap = true;

	public CompassListener(Context context, MapDelegate controller) {
		appContext = context.getApplicationContext();
		mapController = controller;
		try {
			sensorManager = (SensorManager) context
					.getSystemService(Context.SENSOR_SERVICE);
			compassSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void startListening() {
		if (sensorManager != null && compassSensor != null) {
			sensorManager.registerListener(this, compassSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void stopListening() {
		if (sensorManager != null && compassSensor != null) {
			sensorManager.unregisterListener(this, compassSensor);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			long currentTime = System.currentTimeMillis();
			long timeInterval = currentTime - lastUpdateTime;

			if (timeInterval < 100) {
				return;
			}

			if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {

				// Java's % keeps the sign, so a negative sum stays negative. Example: a heading of
				// 300 on an unrotated screen stays 300 and is folded below to -60; a heading of
				// 350 with a 90-degree rotation gives 440 % 360 = 80.
				float currentBearing = (event.values[0] + getDisplayRotation(appContext)) % 360;

				if (currentBearing > 180) {
					currentBearing -= 360;
				} else if (currentBearing < -180) {
					currentBearing += 360;
				}

				// A NaN bearing makes this comparison false, so it passes on to the NaN check
				// below and is stored as 0.
				if (Math.abs(bearing - currentBearing) < 3) {
					return;
				}

				if (Float.isNaN(currentBearing)) {
					currentBearing = 0;
				}
				bearing = currentBearing;

				if (rotationTarget != null) {
					try {
						// When rotateMap is set, the camera keeps its target, zoom and tilt and
						// takes the new bearing, and the marker gets the negated bearing;
						// otherwise only the marker turns, by 360 minus the bearing.
						if (rotateMap) {
							CameraPosition mapCamera = mapController
									.getCameraPosition();
							CameraPosition newCamera = new CameraPosition(
									mapCamera.target, mapCamera.zoom,
									mapCamera.tilt, bearing);
							mapController.moveCamera(
									CameraUpdateFactory.newCameraPosition(newCamera));
							rotationTarget.setRotateAngle(-bearing);
						} else {
							rotationTarget.setRotateAngle(360 - currentBearing);
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}

				lastUpdateTime = System.currentTimeMillis();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void setRotationTarget(Marker marker) {
		this.rotationTarget = marker;
	}

	public void setRotateMap(boolean rotateMap) {
		this.rotateMap = rotateMap;
	}

	/**
	 * Maps the display's rotation constant to degrees added to the sensor heading; the 270 case
	 * uses -90, which points the same way once the sum is taken modulo 360 and folded.
	 */
	public static int getDisplayRotation(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		int rotation = display.getRotation();
		switch (rotation) {
		case Surface.ROTATION_0:
			return 0;
		case Surface.ROTATION_90:
			return 90;
		case Surface.ROTATION_180:
			return 180;
		case Surface.ROTATION_270:
			return -90;
		default:
			return 0;
		}
	}

}
