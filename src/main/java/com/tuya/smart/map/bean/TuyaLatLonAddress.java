package com.tuya.smart.map.bean;

/** A place found by an address search or the geocoder: its name, address and its detail, and its coordinates. */
public class TuyaLatLonAddress {
    public String name;
    public String address;
    public String subAddress;
    public double latitude;
    public double longitude;
}
