// Stand-in for the cloud SDK (not served): GeoType, written from its callers: a geofence condition's
// kind, arriving at (enter) or leaving (exit) the place.
package com.tuya.smart.home.sdk.bean.scene.condition;

public enum GeoType {
    ENTER("enter"),
    EXIT("exit");

    private final String type;

    GeoType(String type) {
        this.type = type;
    }

    public String getType() { return type; }
}
