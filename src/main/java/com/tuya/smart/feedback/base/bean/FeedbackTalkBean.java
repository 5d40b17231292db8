package com.tuya.smart.feedback.base.bean;

/**
 * One feedback conversation of the user (the feedback sent about one subject, hdId and hdType):
 * its latest message and when it was sent.
 */
public class FeedbackTalkBean {
    private String hdId;
    private int hdType;
    private String content;
    private String dateTime;

    public String getHdId() { return hdId; }
    public void setHdId(String hdId) { this.hdId = hdId; }
    public int getHdType() { return hdType; }
    public void setHdType(int hdType) { this.hdType = hdType; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
}
