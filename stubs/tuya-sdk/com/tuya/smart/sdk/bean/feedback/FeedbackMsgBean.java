// Stand-in for the cloud SDK (not served): FeedbackMsgBean, one message of a feedback conversation.
package com.tuya.smart.sdk.bean.feedback;

public class FeedbackMsgBean {
    private String content;
    private String ctime;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
}
