// Stand-in for the cloud SDK (not served): BlueMeshBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class BlueMeshBean implements java.io.Serializable {
    private String code;
    private String meshId;
    private Object name;

    public String getCode() { return code; }
    public String getMeshId() { return meshId; }
    @SuppressWarnings("unchecked")
    public <T> T getName() { return (T) name; }
}
