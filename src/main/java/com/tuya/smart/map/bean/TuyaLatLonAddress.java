package com.tuya.smart.map.bean;

/** A place found by an address search: its name, address and coordinates. */
public class TuyaLatLonAddress {
    public String name;
    public String address;
    public double latitude;
    public double longitude;
}
