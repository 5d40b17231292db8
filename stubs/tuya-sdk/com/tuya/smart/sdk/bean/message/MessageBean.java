// Stand-in for the cloud SDK (not served): MessageBean, a message the cloud left for the user.
package com.tuya.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class MessageBean implements java.io.Serializable {
    private String id;
    private String msgContent;
    private String msgTypeContent;
    private String actionURL;
    private String icon;
    private int alarmType;
    private String homeName;
    private List<String> attachVideos = new ArrayList<>();
    private List<String> attachAudios = new ArrayList<>();
    private String dateTime;
    private long time;
    private int msgType;
    private boolean hasNotRead = true;
    private boolean choose;
    private String attachPics;
    private String msgSrcId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMsgContent() { return msgContent; }
    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
    public String getMsgTypeContent() { return msgTypeContent; }
    public void setMsgTypeContent(String msgTypeContent) { this.msgTypeContent = msgTypeContent; }
    public String getActionURL() { return actionURL; }
    public String getIcon() { return icon; }
    /** An alarm's kind: 1 an alarm, 2 an automation's report. */
    public int getAlarmType() { return alarmType; }
    /** The home the message is about. */
    public String getHomeName() { return homeName; }
    public void setHomeName(String homeName) { this.homeName = homeName; }
    public List<String> getAttachVideos() { return attachVideos; }
    public List<String> getAttachAudios() { return attachAudios; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public boolean isHasNotRead() { return hasNotRead; }
    public void setHasNotRead(boolean hasNotRead) { this.hasNotRead = hasNotRead; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
    public String getAttachPics() { return attachPics; }
    /** What the message is about (an alarm's device). */
    public String getMsgSrcId() { return msgSrcId; }
    public void setMsgSrcId(String msgSrcId) { this.msgSrcId = msgSrcId; }
}
