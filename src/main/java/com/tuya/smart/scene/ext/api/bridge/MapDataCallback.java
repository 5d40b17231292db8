package com.tuya.smart.scene.ext.api.bridge;

/**
 * The place picked on the host's map: latitude, longitude, city and address.
 */
public interface MapDataCallback {
    void invoke(double latitude, double longitude, String city, String address);
}
