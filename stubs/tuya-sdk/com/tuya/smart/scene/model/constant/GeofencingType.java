// Stand-in for the cloud SDK (not served): GeofencingType, written from its callers: a place condition's
// kind, arriving (enter) or leaving (exit), as its expression holds it.
package com.tuya.smart.scene.model.constant;

public enum GeofencingType {
    GEOFENCING_TYPE_ENTER("enter"),
    GEOFENCING_TYPE_EXIT("exit");

    private final String type;

    GeofencingType(String type) { this.type = type; }

    public String getType() { return type; }
}
