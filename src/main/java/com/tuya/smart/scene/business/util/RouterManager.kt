/*
 * Each function opens a screen through the UrlRouter: it creates a UrlBuilder for one route name,
 * optionally sets a request code and a Bundle of extras, then executes it. The object holds no
 * state, and nothing has to be called in a set order. Home coordinates, name and id are read from
 * RelationUtil when the call is made.
 */
package com.tuya.smart.scene.business.util

import android.content.Context
import android.os.Bundle

import com.tuya.smart.api.router.UrlBuilder
import com.tuya.smart.api.router.UrlRouter

object RouterManager {

    /**
     * Route names passed to UrlBuilder. Each launch function uses exactly one of them.
     */
    private const val GEOFENCING_MAP_ROUTER = "map_geofence"
    private const val LOCATION_SETTING_ROUTER = "map_location_setting"
    private const val GEO_PERMISSION_ROUTER = "request_permission_activity"
    private const val LOGIN_ROUTER = "activity_login"
    private const val SPEECH_VOICE_ROUTER = "speech"
    private const val FAMILY_UPDATE_MAP_ROUTER = "family_location_setting"

    /**
     * invoke geofencing map
     */
    fun launchGeofencingMap(context: Context, requestCode: Int) {
        val bundle: Bundle = Bundle()
        // The receiving screen has to read these doubles under the exact keys "lat" and "lng".
        bundle.putDouble("lat", RelationUtil.getHomeLat())
        bundle.putDouble("lng", RelationUtil.getHomeLon())
        val builder = UrlBuilder(context, GEOFENCING_MAP_ROUTER)
        // The request code and extras have to be on the builder before execute, because execute
        // uses only what the builder holds.
        builder.setRequestCode(requestCode)
        builder.putExtras(bundle)
        UrlRouter.execute(builder)
    }

    /**
     * invoke location setting map
     */
    fun launchLocationMap(context: Context, requestCode: Int) {
        val builder = UrlBuilder(context, LOCATION_SETTING_ROUTER)
        builder.setRequestCode(requestCode)
        UrlRouter.execute(builder)
    }

    /**
     * invoke location permission
     */
    fun launchGeoPermission(context: Context, requestCode: Int) {
        val builder = UrlBuilder(context, GEO_PERMISSION_ROUTER)
        builder.setRequestCode(requestCode)
        UrlRouter.execute(builder)
    }

    /**
     * launch login
     */
    fun launchLogin(context: Context) {
        val builder = UrlBuilder(context, LOGIN_ROUTER)
        UrlRouter.execute(builder)
    }

    fun launchSpeech(context: Context){
        val builder = UrlBuilder(context, SPEECH_VOICE_ROUTER)
        UrlRouter.execute(builder)
    }

    fun launchFamilyUpdateMap(context: Context, requestCode: Int) {
        val bundle: Bundle = Bundle()
        // A null home name is sent as an empty string, so the extra is always a String.
        bundle.putString("familyName", RelationUtil.getHomeName()?:"")
        bundle.putLong("homeId", RelationUtil.getRelationId())
        // The flag is always true here, which sets this launch apart from a plain location-setting
        // launch.
        bundle.putBoolean("familyUpdate", true)
        val builder = UrlBuilder(context, FAMILY_UPDATE_MAP_ROUTER)
        builder.setRequestCode(requestCode)
        builder.putExtras(bundle)
        UrlRouter.execute(builder)
    }
}
