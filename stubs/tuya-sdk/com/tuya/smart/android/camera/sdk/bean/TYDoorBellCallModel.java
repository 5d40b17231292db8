// Stand-in for the cloud SDK (not served): TYDoorBellCallModel, written from its callers.
package com.tuya.smart.android.camera.sdk.bean;

public class TYDoorBellCallModel implements java.io.Serializable {
    private boolean answeredBySelf;
    private String devId;
    private String messageId;

    public boolean isAnsweredBySelf() { return answeredBySelf; }
    public void setAnsweredBySelf(boolean answeredBySelf) { this.answeredBySelf = answeredBySelf; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
}
