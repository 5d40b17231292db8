package com.syteno.stencil.location;

import com.syteno.listener.LocationImmediateListener;
import com.syteno.stencil.bean.location.LocationBean;
import com.tuya.smart.api.service.MicroService;

/** The location bundle's service: the phone's last place. */
public abstract class LocationService extends MicroService {
    public abstract LocationBean getLocation();

    /** Answers the phone's last place at once (longitude, latitude); nothing when it has none. */
    public void getLocationImmediate(LocationImmediateListener listener) {
        LocationBean location = getLocation();
        if (location != null) {
            listener.getLocationResult(location.getLon(), location.getLat());
        }
    }
}
