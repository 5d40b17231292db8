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
 * The AMap bundle's service; its presence tells the panels that a map package is there. It gives
 * a map model and the addresses of places (reverse geocoding).
 */
public abstract class AbsAmapService extends MicroService {
    /** A map model reporting to the given handler. */
    public abstract IMapModel getMapModel(Context context, SafeHandler handler);

    public abstract void getLocationAddress(Activity activity, List<TuyaLatLonPoint> latLonPoints, OnTuyaGeocodeSearchListener listener);
}
