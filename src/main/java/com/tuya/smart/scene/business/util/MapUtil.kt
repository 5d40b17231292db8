/*
 * Wraps map and location services from the service manager. It reports which map providers exist,
 * checks whether geofencing can run, fetches the current location as strings, and tells whether
 * geofencing is supported. hasGoogleMap and hasAMap force their lazy lookups when the object
 * initializes, so provider availability is fixed from then on. The location service is looked up
 * only on the first getLocation call.
 */
package com.tuya.smart.scene.business.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.tuya.smart.api.MicroContext
import com.tuya.smart.map.AbsAmapService
import com.tuya.smart.map.AbsGoogleMapService
import com.tuya.smart.scene.business.R
import com.syteno.listener.LocationImmediateListener
import com.syteno.stencil.location.LocationService

object MapUtil {

    private val locationServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<LocationService>(LocationService::class.java.name)
    }

    private val aMapServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<AbsAmapService>(AbsAmapService::class.java.name)
    }

    private val googleMapServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<AbsGoogleMapService>(AbsGoogleMapService::class.java.name)
    }

    private val hasGoogleMap = getGoogleMapService() != null

    private val hasAMap = getAMapService() != null

    private val locationService: LocationService?
            by locationServiceDelegate

    private fun getAMapService(): AbsAmapService? =
        aMapServiceDelegate.value

    private fun getGoogleMapService(): AbsGoogleMapService? =
        googleMapServiceDelegate.value

    fun checkGeofencingPermission(context: Context): Boolean {
        val appContext = context.applicationContext
        // Runtime permissions start at API 23, so older versions return true without any check,
        // not even whether GPS is on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val enableGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        val enableLocation = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        val coarseLocation = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Before API 29 there is no background location permission, so GPS, fine and coarse
        // location are enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return enableGps && coarseLocation && enableLocation
        }
        // Example: on API 30 with GPS on and both foreground grants but no background grant, the
        // result is false.
        val backLocation = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED

        return enableGps && coarseLocation && enableLocation && backLocation

    }

    fun getHasAMap() = hasAMap

    fun getHasGoogleMap() = hasGoogleMap

    fun getLocation(locationListener: (String, String) -> Unit) {
        // With no LocationService registered, nothing is requested and the listener is never
        // called. Otherwise coordinates arrive as Double.toString text, so 31.5 becomes "31.5".
        locationService?.getLocationImmediate(object : LocationImmediateListener{

            override fun getLocationResult(lat: Double, lng: Double) {
                locationListener(lat.toString(), lng.toString())
            }

        })
    }

    /**
     * 全球账户且配置为支持
     */
    fun isSupportGeofence(context: Context): Boolean {
        // The && short-circuits, so non-foreign accounts get false without reading the resource;
        // foreign accounts still need the build's flag set.
        return ConfigUtil.isForeignAccount() && context.resources.getBoolean(R.bool.is_geofence_support)
    }
}
