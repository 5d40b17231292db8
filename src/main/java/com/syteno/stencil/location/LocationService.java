package com.syteno.stencil.location;

import com.syteno.stencil.bean.location.LocationBean;
import com.tuya.smart.api.service.MicroService;

/** The location bundle's service: the phone's last place. */
public abstract class LocationService extends MicroService {
    public abstract LocationBean getLocation();
}
