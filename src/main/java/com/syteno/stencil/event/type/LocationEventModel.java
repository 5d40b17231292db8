package com.syteno.stencil.event.type;

import com.syteno.stencil.bean.location.LocationBean;

/** A new fix of the phone's place, posted on the SDK's event bus. */
public class LocationEventModel {
    private final LocationBean location;

    public LocationEventModel(LocationBean location) {
        this.location = location;
    }

    public LocationBean getLocation() {
        return location;
    }
}
