package com.tuya.smart.map;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;

import java.util.List;

/**
 * The AMap bundle's service; its presence tells the panels that a map package is there. It gives
 * the addresses of places (reverse geocoding).
 */
public abstract class AbsAmapService extends MicroService {
    public abstract void getLocationAddress(Activity activity, List<TuyaLatLonPoint> latLonPoints, OnTuyaGeocodeSearchListener listener);
}
