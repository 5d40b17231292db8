// Stand-in for the cloud SDK (not served): FeedbackBean, one feedback the user sent.
package com.tuya.smart.sdk.bean.feedback;

public class FeedbackBean implements java.io.Serializable {
    private String content;
    private String dateTime;
    private String hdId;
    private int hdType;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    /** When it was sent, "yyyy-MM-dd HH:mm". */
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public String getHdId() { return hdId; }
    public void setHdId(String hdId) { this.hdId = hdId; }
    public int getHdType() { return hdType; }
    public void setHdType(int hdType) { this.hdType = hdType; }
}
