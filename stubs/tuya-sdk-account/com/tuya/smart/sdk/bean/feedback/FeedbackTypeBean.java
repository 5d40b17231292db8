// Stand-in for the cloud SDK (not served): FeedbackTypeBean, one subject that feedback may be about.
package com.tuya.smart.sdk.bean.feedback;

public class FeedbackTypeBean {
    private String hdId;
    private int hdType;
    private String content;

    public String getHdId() { return hdId; }
    public void setHdId(String hdId) { this.hdId = hdId; }
    public int getHdType() { return hdType; }
    public void setHdType(int hdType) { this.hdType = hdType; }
    /** The subject's name. */
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
