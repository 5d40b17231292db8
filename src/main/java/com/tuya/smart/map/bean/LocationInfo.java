package com.tuya.smart.map.bean;

/** A place picked on the map: its coordinates, address and (for a geofence) radius in metres. */
public class LocationInfo {
    private double lat;
    private double lng;
    private String address;
    private int geoFenceRadius;

    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getGeoFenceRadius() { return geoFenceRadius; }
    public void setGeoFenceRadius(int geoFenceRadius) { this.geoFenceRadius = geoFenceRadius; }
}
