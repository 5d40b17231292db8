/*
 * Reports whether geofencing can get location: GPS must be enabled and fine and coarse location
 * granted, plus background location on Android 10 and later.
 */
package com.tuya.smart.rnplugin.tyrctofficialgeofencemanager.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static boolean checkGeoLocationPermission(Context context) {
        // Before Android 6.0, permissions are granted at install, so no check is made, not even
        // whether GPS is on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Each check runs and clears the flag on failure, so the result is their logical AND.
        boolean temp = true;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            temp = false;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            temp = false;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            temp = false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return temp;
        }

        return temp && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
