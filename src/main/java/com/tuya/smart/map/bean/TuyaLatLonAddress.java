package com.tuya.smart.map.bean;

/** A place's address as the geocoder found it: the address, its detail, and the place's coordinates. */
public class TuyaLatLonAddress {
    public String address;
    public String subAddress;
    public double latitude;
    public double longitude;
}
