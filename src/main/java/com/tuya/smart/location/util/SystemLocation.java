/*
 * Supplies device positions from the Android LocationManager as an ILocation backend. start picks
 * the best enabled provider for fine accuracy and registers a listener; each valid fix is turned
 * into a LocationBean carrying only latitude and longitude and handed to the ILocationManager
 * given at construction. stop unregisters the listener and clears the manager reference, which
 * also makes the listener ignore any late callbacks.
 */
package com.tuya.smart.location.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.tuya.smart.android.common.utils.L;
import com.syteno.listener.ILocation;
import com.syteno.listener.ILocationManager;
import com.syteno.stencil.bean.location.LocationBean;

public class SystemLocation implements ILocation {

    public static final String TAG = "SystemLocation";

    /**
     * Obtained lazily in start and set to null by stop; its null state doubles as the not-running
     * flag checked by the listener.
     */
    private LocationManager mLocationManager;

    private Context mContext;

    private ILocationManager mTuyaLocationManager;

    public SystemLocation(Context context, ILocationManager tuyaLocationManager) {
        this.mContext = context;
        this.mTuyaLocationManager = tuyaLocationManager;
    }


    /**
     * Only position changes are acted on; provider status callbacks are left empty.
     */
    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            // Fixes that arrive after stop has cleared the manager are dropped.
            if (mLocationManager == null) {
                return;
            }

            L.d(TAG, "onLocationChanged");
            // 经纬度同时为 0 视为无效位置
            if (!(location.getLatitude() == 0 && location.getLongitude() == 0)) {
                L.d(TAG, location.getLatitude() + "," + location.getLongitude());
                // City code, city name and address are filled with empty strings because this
                // backend only has coordinates.
                LocationBean tuyaLocation = new LocationBean();
                tuyaLocation.setCityCode("");
                tuyaLocation.setCityName("");
                tuyaLocation.setAddress("");
                tuyaLocation.setLat(location.getLatitude());
                tuyaLocation.setLon(location.getLongitude());
                mTuyaLocationManager.onLocation(tuyaLocation);
            }
        }
    };


    @Override
    @SuppressLint("MissingPermission")
    public void start() {
        try {
            if (mLocationManager == null) {
                mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            }
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(false);
            criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
            // With the enabled-only flag true, null is returned when no matching provider is
            // enabled; requestLocationUpdates then throws IllegalArgumentException, which is
            // caught below.
            String locationProvider = mLocationManager.getBestProvider(criteria, true);
            L.d("TuyaLocationManager", "bestProvider:" + locationProvider);
            // Updates are throttled by the manager's constants: at least MIN_TIME ms (7,200,000,
            // two hours) apart and MIN_DISTANCE (50) apart.
            mLocationManager.requestLocationUpdates(locationProvider, TuyaLocationManager.MIN_TIME, TuyaLocationManager.MIN_DISTANCE, mLocationListener);
        } catch (SecurityException ex) {
            L.i(TAG, "fail to request location update, ignore" + ex);
        } catch (IllegalArgumentException ex) {
            L.d(TAG, "provider does not exist " + ex.getMessage());
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void stop() {
        if (mLocationManager != null) {
            // If neither fine nor coarse permission is granted, the method returns before removing
            // updates and before clearing the field.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mLocationManager.removeUpdates(mLocationListener);
        }
        mLocationManager = null;
    }
}
