package com.tuya.smart.feedback.base.bean;

/** One message of a feedback conversation. */
public class FeedbackMsgBean {
    private String content;
    private String ctime;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
}
