/*
 * Routes two string keys to screens of this map module. "map_geofence" opens GeoFenceActivity and
 * "request_permission_activity" opens RequestLocationPermissionActivity; each is started for a
 * result, with the caller's bundle as extras and i as the request code. Any other key does
 * nothing.
 */
package com.tuya.smart.map.geofence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.api.module.ModuleApp;
import com.tuya.smart.map.geofence.ui.GeoFenceActivity;
import com.tuya.smart.map.geofence.ui.RequestLocationPermissionActivity;
import com.syteno.stencil.utils.ActivityUtils;

public class MapGeoFenceModuleApp extends ModuleApp {

    @Override
    public void route(Context context, String s, Bundle bundle, int i) {
        if (context == null) {
            return;
        }
        if (TextUtils.equals(s, "map_geofence")) {
            Intent intent = new Intent(context, GeoFenceActivity.class);
            intent.putExtras(bundle);
            // The cast requires context to be an Activity, or a ClassCastException is thrown; the
            // permission route below has the same requirement.
            ActivityUtils.startActivityForResult((Activity) context, intent, i, 0, false);
        } else if (TextUtils.equals(s, "request_permission_activity")) {
            Intent intent = new Intent(context, RequestLocationPermissionActivity.class);
            intent.putExtras(bundle);
            ActivityUtils.startActivityForResult((Activity) context, intent, i, 3, false);
        }
    }
}
