/*
 * Listens to the pressure, rotation-vector and accelerometer sensors and keeps three derived
 * readings: altitude from pressure, a compass heading in whole degrees, and an average magnitude
 * of linear acceleration. The constructor looks up each sensor once, and register attaches this
 * listener to every sensor found, with events delivered through a Handler made on the constructing
 * thread. unregister and destroy detach it. onSensorChanged routes each event by sensor type and
 * writes the shared fields that getHeading, getAverageAccel and the public altitude field expose.
 * destroy drops the manager, after which register does nothing.
 */
package com.brivono;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public final class SensorMonitor implements SensorEventListener {
    /**
     * Guards register and unregister so each attaches or detaches only once; it is set before the
     * listener calls, so a failed registration still counts as registered.
     */
    public boolean registered;
    /**
     * Altitude in metres from SensorManager.getAltitude, passed through ApsUtils.round; it stays 0
     * until a pressure event arrives.
     */
    public double altitude;
    SensorManager sensorManager;
    Sensor pressureSensor;
    Sensor rotationSensor;
    Sensor accelSensor;
    Handler handler;
    private Context context;
    /**
     * Reference pressure in hPa for the altitude formula, fixed at the standard atmosphere value,
     * so altitude does not follow local sea-level pressure.
     */
    private float seaLevelPressure;
    /**
     * Degrees written by rotation events, always a whole number above 0 and at most 360 once set.
     */
    private float heading;
    /**
     * Linear acceleration per axis from the latest accelerometer event, with the gravity estimate
     * removed.
     */
    double accelX;
    double accelY;
    double accelZ;
    double averageAccel;
    /**
     * Low-pass gravity estimate per axis, updated on every accelerometer event, even those the 100
     * ms sampling skips.
     */
    double[] gravity;
    /**
     * Magnitudes summed since the last average; together with lastSampleTime and sampleCount it
     * forms a 30-sample batch.
     */
    volatile double accelSum;
    long lastSampleTime;
    long sampleCount;

    public SensorMonitor(Context context) {
        this.context = null;
        this.sensorManager = null;
        this.pressureSensor = null;
        this.rotationSensor = null;
        this.accelSensor = null;
        this.registered = false;
        this.altitude = 0.0D;
        this.seaLevelPressure = 1013.25F;
        this.heading = 0.0F;
        // new Handler() binds to the looper of the constructing thread, so that thread needs one;
        // sensor callbacks then run on it.
        this.handler = new Handler();
        this.accelX = 0.0D;
        this.accelY = 0.0D;
        this.accelZ = 0.0D;
        this.averageAccel = 0.0D;
        this.gravity = new double[3];
        this.accelSum = 0.0D;
        this.lastSampleTime = 0L;
        this.sampleCount = 0L;

        try {
            this.context = context;
            if (this.sensorManager == null) {
                this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }
        } catch (Throwable e) {
            // A null context or a failed lookup ends construction here with every sensor and
            // sensorManager null, so register and unregister return at once.
            ErrorLogger2.logException(e, "AMapSensorManager", "<init>");
            return;
        }

        // Each lookup has its own try, so a missing or failing sensor leaves only its own field
        // null.
        try {
            this.pressureSensor = this.sensorManager.getDefaultSensor(6); //Sensor.TYPE_PRESSURE
        } catch (Throwable ignored) {
        }

        try {
            this.rotationSensor = this.sensorManager.getDefaultSensor(11); //Sensor.TYPE_ROTATION_VECTOR
        } catch (Throwable ignored) {
        }

        try {
            this.accelSensor = this.sensorManager.getDefaultSensor(1); //Sensor.TYPE_ACCELEROMETER
        } catch (Throwable ignored) {
        }
    }

    public final void register() {
        if (this.sensorManager == null) {
            return;
        }

        if (this.registered) {
            return;
        }

        this.registered = true;

        // Each sensor is registered in its own try, so one failure does not skip the others.
        try {
            if (this.pressureSensor != null) {
                this.sensorManager.registerListener(this, this.pressureSensor, SensorManager.SENSOR_DELAY_NORMAL, this.handler);
            }
        } catch (Throwable e) {
            ErrorLogger2.logException(e, "AMapSensorManager", "registerListener mPressure");
        }

        try {
            if (this.rotationSensor != null) {
                this.sensorManager.registerListener(this, this.rotationSensor, SensorManager.SENSOR_DELAY_NORMAL, this.handler);
            }
        } catch (Throwable e) {
            ErrorLogger2.logException(e, "AMapSensorManager", "registerListener mRotationVector");
        }

        try {
            if (this.accelSensor != null) {
                this.sensorManager.registerListener(this, this.accelSensor, SensorManager.SENSOR_DELAY_NORMAL, this.handler);
            }
        } catch (Throwable e) {
            ErrorLogger2.logException(e, "AMapSensorManager", "registerListener mAcceleroMeterVector");
        }
    }

    public final void unregister() {
        if (this.sensorManager == null) {
            return;
        }

        if (!this.registered) {
            return;
        }

        // Cleared before detaching, so a later register call attaches again even if some
        // unregister call threw.
        this.registered = false;

        try {
            if (this.pressureSensor != null) {
                this.sensorManager.unregisterListener(this, this.pressureSensor);
            }
        } catch (Throwable ignored) {
        }

        try {
            if (this.rotationSensor != null) {
                this.sensorManager.unregisterListener(this, this.rotationSensor);
            }
        } catch (Throwable ignored) {
        }

        try {
            if (this.accelSensor != null) {
                this.sensorManager.unregisterListener(this, this.accelSensor);
            }
        } catch (Throwable ignored) {
        }
    }

    public final float getHeading() {
        return this.heading;
    }

    public final double getAverageAccel() {
        return this.averageAccel;
    }

    public final void destroy() {
        try {
            unregister();
            this.pressureSensor = null;
            this.rotationSensor = null;
            // With sensorManager null, later register and unregister calls return immediately, so
            // this instance cannot be restarted.
            this.sensorManager = null;
            this.accelSensor = null;
            this.registered = false;
        } catch (Throwable e) {
            ErrorLogger2.logException(e, "AMapSensorManager", "destroy");
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }

        int sensorType;
        try {
            sensorType = event.sensor.getType();
            if (sensorType == 1) {
                if (this.accelSensor == null) {
                    return;
                }

                // Separates gravity with a low-pass filter (0.8 old, about 0.2 new) and treats the
                // rest as linear acceleration; from a zero estimate, a z reading of 9.8 gives
                // gravity 1.96 and linear 7.84, and the linear part shrinks as the estimate
                // converges.
                float[] mAccelerometerVector = (float[]) event.values.clone();
                this.gravity[0] = 0.8F * this.gravity[0] + 0.19999999F * mAccelerometerVector[0];
                this.gravity[1] = 0.8F * this.gravity[1] + 0.19999999F * mAccelerometerVector[1];
                this.gravity[2] = 0.8F * this.gravity[2] + 0.19999999F * mAccelerometerVector[2];
                this.accelX = mAccelerometerVector[0] - this.gravity[0];
                this.accelY = mAccelerometerVector[1] - this.gravity[1];
                this.accelZ = mAccelerometerVector[2] - this.gravity[2];
                long currentTime = System.currentTimeMillis();
                // The filter runs on every event, but a magnitude is sampled at most once per 100
                // ms.
                if (currentTime - this.lastSampleTime < 100L) {
                    return;
                }

                double magnitude = Math.sqrt(this.accelX * this.accelX + this.accelY * this.accelY + this.accelZ * this.accelZ);
                ++this.sampleCount;
                this.lastSampleTime = currentTime;
                this.accelSum += magnitude;
                // Every 30 samples the mean magnitude is published and the accumulators restart,
                // so averageAccel changes about every 3 s or less often and is 0 before the first
                // batch.
                if (this.sampleCount >= 30L) {
                    this.averageAccel = this.accelSum / this.sampleCount;
                    this.accelSum = 0.0D;
                    this.sampleCount = 0L;
                }
                return;
            }
        } catch (Throwable ignored) {
            return;
        }

        // sensorType is definitely assigned here only because the catch above returns; any failure
        // reading the type or inside the accelerometer branch drops the event.
        if (sensorType == 6) {
            try {
                if (this.pressureSensor == null) {
                    return;
                }

                float[] mPressureVector = (float[]) event.values.clone();
                if (mPressureVector == null) {
                    return;
                }

                if (mPressureVector == null) {
                    return;
                }

                // Uses only the first event value as the pressure reading; any exception leaves
                // the previous altitude in place.
                this.altitude = ApsUtils.round(SensorManager.getAltitude(this.seaLevelPressure, mPressureVector[0]));
            } catch (Throwable ignored) {
            }
            return;
        }

        if (sensorType == 11) {
            try {
                if (this.rotationSensor == null) {
                    return;
                }

                float[] mRotationVector = (float[]) event.values.clone();
                if (mRotationVector == null) {
                    return;
                }

                // Builds a rotation matrix from the vector and reads the orientation from it; the
                // first orientation value is the azimuth in radians.
                float[] mRotation = new float[9];
                SensorManager.getRotationMatrixFromVector(mRotation, mRotationVector);
                float[] mValues = new float[3];
                SensorManager.getOrientation(mRotation, mValues);
                this.heading = (float) Math.toDegrees(mValues[0]);
                // Adds 360 to angles that are not positive, so -90 becomes 270 and exactly 0
                // becomes 360; floor then drops the fraction, so 45.7 gives 45.
                this.heading = this.heading > 0.0F ? this.heading : 360.0F + this.heading;
                this.heading = (float) Math.floor(this.heading);
            } catch (Throwable ignored) {
            }
            return;
        }

    }
}
