/*
 * Opens the system location settings screen, and reports whether any location provider is switched
 * on. Both go through the MyApplication instance as their context.
 */
package cn.calvito.v4.commonsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import cn.calvito.v4.commonsdk.MyApplication;

public class LocationUtils {
    
    public static void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Needed because the activity is started from an application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }
    public static boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either GPS or network location is on; false only when both are off.
        return gpsEnabled || networkEnabled;
    }
}
