// Stand-in for the cloud SDK (not served): SceneIdBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

public class SceneIdBean implements java.io.Serializable {
    private String gid;
    private String gwId;
    private String sid;

    public String getGid() { return gid; }
    public String getGwId() { return gwId; }
    public String getSid() { return sid; }
    public void setGid(String gid) { this.gid = gid; }
    public void setGwId(String gwId) { this.gwId = gwId; }
    public void setSid(String sid) { this.sid = sid; }
}
