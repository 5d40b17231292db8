package com.tuya.smart.map.bean;

/** A place on the map by its coordinates, in degrees. */
public class TuyaLatLonPoint {
    public double latitude;
    public double longitude;
}
