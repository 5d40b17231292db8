// Stand-in for the cloud SDK (not served): StandardSceneInfo, written from its callers: a scene
// kept on a gateway (its scene id, group id and gateway).
package com.tuya.smart.scene.model.device;

public class StandardSceneInfo {
    private String sid;
    private String gid;
    private String gwId;

    public StandardSceneInfo() {
    }

    public StandardSceneInfo(String sid, String gid, String gwId) {
        this.sid = sid;
        this.gid = gid;
        this.gwId = gwId;
    }

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getGid() { return gid; }
    public void setGid(String gid) { this.gid = gid; }
    public String getGwId() { return gwId; }
    public void setGwId(String gwId) { this.gwId = gwId; }
}
