// Stand-in for the cloud SDK (not served): PreConditionExpr, written from its callers.
package com.tuya.smart.scene.model.edit;

public class PreConditionExpr implements java.io.Serializable {
    private String cityId;
    private String cityName;
    private String end;
    private String loops;
    private String start;
    private String timeInterval;
    private String timeZoneId;

    public String getCityId() { return cityId; }
    public String getCityName() { return cityName; }
    public String getEnd() { return end; }
    public String getLoops() { return loops; }
    public String getStart() { return start; }
    public String getTimeInterval() { return timeInterval; }
    public void setTimeInterval(String timeInterval) { this.timeInterval = timeInterval; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public void setEnd(String end) { this.end = end; }
    public void setLoops(String loops) { this.loops = loops; }
    public void setStart(String start) { this.start = start; }
    public void setTimeZoneId(String timeZoneId) { this.timeZoneId = timeZoneId; }
}
