// Stand-in for the cloud SDK (not served): WarnMessageBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

public class WarnMessageBean implements java.io.Serializable {
    private Object devId;
    private Object lastProdWarnId;
    private Object latestWarnTime;
    private Object warnLevel;

    @SuppressWarnings("unchecked")
    public <T> T getDevId() { return (T) devId; }
    @SuppressWarnings("unchecked")
    public <T> T getLastProdWarnId() { return (T) lastProdWarnId; }
    @SuppressWarnings("unchecked")
    public <T> T getLatestWarnTime() { return (T) latestWarnTime; }
    @SuppressWarnings("unchecked")
    public <T> T getWarnLevel() { return (T) warnLevel; }
}
