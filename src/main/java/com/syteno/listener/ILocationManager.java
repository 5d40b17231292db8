package com.syteno.listener;

import com.syteno.stencil.bean.location.LocationBean;

/** Takes the fixes of an ILocation. */
public interface ILocationManager {
    void onLocation(LocationBean location);
}
