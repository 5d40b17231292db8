// Stand-in for the cloud SDK (not served): PlaceFacadeBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

public class PlaceFacadeBean implements java.io.Serializable {
    private Object area;
    private String city;
    private long cityId;
    private Object pinyin;
    private Object province;
    private boolean choose;

    @SuppressWarnings("unchecked")
    public <T> T getArea() { return (T) area; }
    public String getCity() { return city; }
    public long getCityId() { return cityId; }
    @SuppressWarnings("unchecked")
    public <T> T getPinyin() { return (T) pinyin; }
    @SuppressWarnings("unchecked")
    public <T> T getProvince() { return (T) province; }
    public boolean isChoose() { return choose; }
    public void setCity(String city) { this.city = city; }
    public void setCityId(long cityId) { this.cityId = cityId; }
}
