// Stand-in for the cloud SDK (not served): ConditionExtraInfoBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.Map;

public class ConditionExtraInfoBean implements java.io.Serializable {
    private String calType;
    private Object center;
    private Object cityName;
    private Object geotitle;
    private Object maxSeconds;
    private String members;
    private Object radius;
    private Object tempUnit;
    private long timeWindow;
    private String delayTime;
    private Object originTempUnit;
    private Map percent;
    private Map percent1;
    private String windSpeedUnit;
    private int dpScale;

    public String getCalType() { return calType; }
    @SuppressWarnings("unchecked")
    public java.util.Map<String, Object> getCenter() { return (java.util.Map<String, Object>) center; }
    @SuppressWarnings("unchecked")
    public <T> T getCityName() { return (T) cityName; }
    @SuppressWarnings("unchecked")
    public <T> T getGeotitle() { return (T) geotitle; }
    public int getMaxSeconds() { return maxSeconds instanceof Number ? ((Number) maxSeconds).intValue() : 0; }
    public String getMembers() { return members; }
    @SuppressWarnings("unchecked")
    public <T> T getRadius() { return (T) radius; }
    @SuppressWarnings("unchecked")
    public <T> T getTempUnit() { return (T) tempUnit; }
    public long getTimeWindow() { return timeWindow; }
    public void setCalType(String calType) { this.calType = calType; }
    public void setCityName(Object cityName) { this.cityName = cityName; }
    public void setDelayTime(String delayTime) { this.delayTime = delayTime; }
    public void setMembers(String members) { this.members = members; }
    public void setOriginTempUnit(Object originTempUnit) { this.originTempUnit = originTempUnit; }
    public void setPercent(Map percent) { this.percent = percent; }
    public void setPercent1(Map percent1) { this.percent1 = percent1; }
    public void setTempUnit(Object tempUnit) { this.tempUnit = tempUnit; }
    public void setTimeWindow(long timeWindow) { this.timeWindow = timeWindow; }
    public Map getPercent() { return percent; }
    public Map getPercent1() { return percent1; }
    public void setWindSpeedUnit(String windSpeedUnit) { this.windSpeedUnit = windSpeedUnit; }
    public String getWindSpeedUnit() { return windSpeedUnit; }
    public void setDpScale(int dpScale) { this.dpScale = dpScale; }
    public int getDpScale() { return dpScale; }
}
