package com.syteno.stencil.location;

import android.content.Context;

import com.syteno.listener.ILocation;
import com.syteno.listener.ILocationManager;
import com.tuya.smart.api.service.MicroService;

/** The amap location bundle's service: an ILocation that hands its fixes to the manager. */
public abstract class AmapLocationService extends MicroService {
    public abstract ILocation getLocationMap(Context context, ILocationManager locationManager);
}
