// Stand-in for the cloud SDK (not served): LocationCity, written from its callers.
package com.tuya.smart.scene.model.condition;

public class LocationCity implements java.io.Serializable {
    private Object city;
    private Object cityId;

    @SuppressWarnings("unchecked")
    public <T> T getCity() { return (T) city; }
    @SuppressWarnings("unchecked")
    public <T> T getCityId() { return (T) cityId; }
}
