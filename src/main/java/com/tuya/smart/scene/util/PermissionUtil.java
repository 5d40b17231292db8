/*
 * Checks whether a scene may use geolocation. Below Android 6 it returns true; otherwise GPS must
 * be enabled and both fine and coarse location granted, and from Android 10 background location as
 * well.
 */
package com.tuya.smart.scene.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtil {
    /**
     * 场景地理位置增加是否开启位置服务判断
     * @param context
     * @return true - checked, false not checked
     */
    public static boolean checkGeoLocationPermission(Context context) {
        // Runtime permission checks begin at Android 6 (M), so earlier versions skip them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (gps && fineLocation && coarseLocation) {
            // ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q), so earlier versions stop
            // after the foreground checks.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return true;
            }
            boolean isBgGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
            return isBgGranted;
        } else {
            return false;
        }
    }

}
