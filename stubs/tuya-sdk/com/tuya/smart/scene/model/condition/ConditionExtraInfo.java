// Stand-in for the cloud SDK (not served): ConditionExtraInfo, written from its callers.
package com.tuya.smart.scene.model.condition;

public class ConditionExtraInfo implements java.io.Serializable {
    private String geotitle;
    private String members;
    private String cityName;
    private String delayTime;
    private String tempUnit;

    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public void setDelayTime(String delayTime) { this.delayTime = delayTime; }
    public void setTempUnit(String tempUnit) { this.tempUnit = tempUnit; }
    public String getGeotitle() { return geotitle; }
    public void setGeotitle(String geotitle) { this.geotitle = geotitle; }
    public String getMembers() { return members; }
    public void setMembers(String members) { this.members = members; }
}
