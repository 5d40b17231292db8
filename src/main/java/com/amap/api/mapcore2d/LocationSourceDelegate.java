/*
 * Connects a location client to the map's location listener. activate builds and starts one
 * LocationClientImpl from the stored interval and once-location settings and registers this object
 * as its listener. onLocationChanged copies the location's fields into its extras Bundle and then
 * passes the location to the map listener. deactivate stops and destroys the client and drops the
 * listener. setInterval and setOnceLocation always store the new setting; when a client is
 * running, they also apply it to the live option, and setOnceLocation rebuilds the client to do
 * so.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.maps2d.LocationSource;
import com.autonavi.amap.mapcore2d.Inner_3dMap_location;
import com.autonavi.amap.mapcore2d.Inner_3dMap_locationListener;
import com.autonavi.amap.mapcore2d.Inner_3dMap_locationOption;

public class LocationSourceDelegate implements LocationSource,
        Inner_3dMap_locationListener {
    private Context context = null;
    private OnLocationChangedListener mapListener = null;
    private Inner_3dMap_locationOption locationOption = null;
    private LocationClientImpl locationClient = null;
    private Bundle extras = null;
    /**
     * Defaults that activate and restartLocation copy into the option; the setters below update
     * them even when no client exists.
     */
    boolean onceLocation = false;
    long interval = 2000;

    public LocationSourceDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mapListener = listener;
        // Only the first activate after construction or deactivate builds a client. A later
        // activate only swaps the listener, and the running client then delivers to the new one.
        if (locationClient == null) {
            locationClient = new LocationClientImpl(context);
            locationOption = new Inner_3dMap_locationOption();
            // The listener is attached before startLocation, so results from the start of the run
            // reach onLocationChanged.
            locationClient.setLocationListener(this);
            locationOption.setInterval(interval);
            locationOption.setOnceLocation(onceLocation);
            locationOption
                    .setLocationMode(Inner_3dMap_locationOption.Inner_3dMap_Enum_LocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mapListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.destroy();
        }
        // Clearing the client lets the next activate build a fresh one. locationOption is kept,
        // but setInterval and restartLocation also require a client, so until then they only
        // record their values.
        locationClient = null;
    }

    @Override
    public void onLocationChanged(Inner_3dMap_location location) {
        try {
            // Updates that arrive after deactivate are dropped because mapListener is null by
            // then.
            if (mapListener != null && location != null) {
                if (location != null) {
                    // The location's own Bundle is reused when present, so its other extras
                    // survive and these keys overwrite any entries with the same names.
                    extras = location.getExtras();
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    extras.putInt("errorCode", location.getErrorCode());
                    extras.putString("errorInfo", location.getErrorInfo());
                    extras.putInt("locationType", location.getLocationType());
                    extras.putFloat("Accuracy", location.getAccuracy());
                    extras.putString("AdCode", location.getAdCode());
                    extras.putString("Address", location.getAddress());
                    extras.putString("AoiName", location.getAoiName());
                    extras.putString("City", location.getCity());
                    extras.putString("CityCode", location.getCityCode());
                    extras.putString("Country", location.getCountry());
                    extras.putString("District", location.getDistrict());
                    extras.putString("Street", location.getStreet());
                    extras.putString("StreetNum", location.getStreetNum());
                    extras.putString("PoiName", location.getPoiName());
                    extras.putString("Province", location.getProvince());
                    extras.putFloat("Speed", location.getSpeed());
                    extras.putString("Floor", location.getFloor());
                    extras.putFloat("Bearing", location.getBearing());
                    extras.putString("BuildingId", location.getBuildingId());
                    extras.putDouble("Altitude", location.getAltitude());
                    // Writing the Bundle back is what lets the map listener read these keys from
                    // the location it receives.
                    location.setExtras(extras);
                }
                mapListener.onLocationChanged(location);
            }
        } catch (Throwable e) {
            // Any Throwable from the copying or from the map listener is printed and swallowed
            // here, so it never reaches the location client.
            e.printStackTrace();
        }
    }

    /**
     * With a live client and a new value, the option is changed and applied again. An equal value,
     * or no client, only records n, which the next activate or continuous restart uses.
     */
    public void setInterval(long n) {
        if (locationOption != null && locationClient != null) {
            if(locationOption.getInterval()==n){
                interval = n;
                return;
            }else{
                locationOption.setInterval(n);
                locationClient.setLocationOption(locationOption);
            }
        }
        interval = n;
    }

    public void setOnceLocation(int isOnce) {
        // Only 1 and 0 select single-shot mode; any other value, such as 2 or -1, selects
        // continuous updates.
        if (isOnce == 1 || isOnce == 0) {
            restartLocation(true);
        } else {
            restartLocation(false);
        }
    }

    /**
     * Swaps in a new client that reuses the same option object and listener. In continuous mode
     * the stored interval is written back first. Without a client, only onceLocation is recorded,
     * for the next activate.
     */
    private void restartLocation(boolean b) {
        if (locationOption != null && locationClient != null) {
            locationClient.destroy();
            locationClient = new LocationClientImpl(context);
            locationClient.setLocationListener(this);
            locationOption.setOnceLocation(b);
            if (!b)
                locationOption.setInterval(interval);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
        onceLocation = b;
    }
}
