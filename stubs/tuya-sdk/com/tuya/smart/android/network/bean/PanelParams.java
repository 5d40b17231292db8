// Stand-in for the cloud SDK (not served): PanelParams, written from its callers: the panel (device,
// product, UI) a cloud request is made for.
package com.tuya.smart.android.network.bean;

public class PanelParams implements java.io.Serializable {
    private final String devId;
    private final String pid;
    private final String uiId;

    private PanelParams(Builder builder) {
        devId = builder.devId;
        pid = builder.pid;
        uiId = builder.uiId;
    }

    public String getDevId() { return devId; }
    public String getPid() { return pid; }
    public String getUiId() { return uiId; }

    public static class Builder {
        private String devId;
        private String pid;
        private String uiId;

        public Builder devId(String devId) { this.devId = devId; return this; }
        public Builder pid(String pid) { this.pid = pid; return this; }
        public Builder uiId(String uiId) { this.uiId = uiId; return this; }
        public PanelParams build() { return new PanelParams(this); }
    }
}
