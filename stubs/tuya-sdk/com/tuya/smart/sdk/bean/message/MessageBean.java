// Stand-in for the cloud SDK (not served): MessageBean, written from its callers.
package com.tuya.smart.sdk.bean.message;

public class MessageBean {
    private String actionURL;
    private Object alarmType;
    private Object attachPics;
    private Object dateTime;
    private Object icon;
    private Object id;
    private Object msgContent;
    private Object msgType;
    private String msgTypeContent;
    private Object time;
    private boolean choose;
    private boolean hasNotRead;

    public String getActionURL() { return actionURL; }
    @SuppressWarnings("unchecked")
    public <T> T getAlarmType() { return (T) alarmType; }
    @SuppressWarnings("unchecked")
    public <T> T getAttachPics() { return (T) attachPics; }
    @SuppressWarnings("unchecked")
    public <T> T getDateTime() { return (T) dateTime; }
    @SuppressWarnings("unchecked")
    public <T> T getIcon() { return (T) icon; }
    @SuppressWarnings("unchecked")
    public <T> T getId() { return (T) id; }
    @SuppressWarnings("unchecked")
    public <T> T getMsgContent() { return (T) msgContent; }
    @SuppressWarnings("unchecked")
    public <T> T getMsgType() { return (T) msgType; }
    public String getMsgTypeContent() { return msgTypeContent; }
    @SuppressWarnings("unchecked")
    public <T> T getTime() { return (T) time; }
    public boolean isChoose() { return choose; }
    public boolean isHasNotRead() { return hasNotRead; }
    public void setChoose(boolean choose) { this.choose = choose; }
}
