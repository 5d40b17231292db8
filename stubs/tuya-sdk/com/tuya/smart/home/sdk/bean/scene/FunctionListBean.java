// Stand-in for the cloud SDK (not served): FunctionListBean, written from its callers: one data point
// that a scene action may set on a device (its id, name, kind and the kind's property as JSON).
package com.tuya.smart.home.sdk.bean.scene;

public class FunctionListBean implements java.io.Serializable {
    private int dpId;
    private String name;
    private String type;
    private String property;

    public int getDpId() { return dpId; }
    public String getName() { return name; }
    public String getType() { return type; }
    public String getProperty() { return property; }
    public void setDpId(int dpId) { this.dpId = dpId; }
    public void setName(String name) { this.name = name; }
    public void setType(String type) { this.type = type; }
    public void setProperty(String property) { this.property = property; }
}
