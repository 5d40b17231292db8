// Stand-in for the cloud SDK (not served): LocationCity, written from its callers.
package com.tuya.smart.scene.model.condition;

public class LocationCity implements java.io.Serializable {
    private String city;
    private long cityId;

    public String getCity() { return city; }
    public long getCityId() { return cityId; }
    public void setCity(String city) { this.city = city; }
    public void setCityId(long cityId) { this.cityId = cityId; }
}
