package com.tuya.smart.map;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;
import com.tuya.smart.map.mvp.model.IMapModel;

import java.util.List;

/**
 * The Google map bundle's service: a map model reporting to the given handler, and the addresses of places
 * (reverse geocoding). Nothing in the app implements it (the map services are not in the app).
 */
public abstract class AbsGoogleMapService extends MicroService {
    public abstract IMapModel getMapModel(Context context, SafeHandler handler);

    public abstract void getLocationAddress(Activity activity, List<TuyaLatLonPoint> latLonPoints, OnTuyaGeocodeSearchListener listener);
}
