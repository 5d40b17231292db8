package com.tuya.smart.map;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;

import java.util.List;

/**
 * The Google map bundle's service: the addresses of places (reverse geocoding). Nothing in the app
 * implements it (the map services are not in the app).
 */
public abstract class AbsGoogleMapService extends MicroService {
    public abstract void getLocationAddress(Activity activity, List<TuyaLatLonPoint> latLonPoints, OnTuyaGeocodeSearchListener listener);
}
