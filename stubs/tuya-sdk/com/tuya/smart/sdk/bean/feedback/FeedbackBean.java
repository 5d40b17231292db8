// Stand-in for the cloud SDK (not served): FeedbackBean, written from its callers.
package com.tuya.smart.sdk.bean.feedback;

public class FeedbackBean {
    private Object content;
    private Object dateTime;
    private Object hdId;
    private Object hdType;

    @SuppressWarnings("unchecked")
    public <T> T getContent() { return (T) content; }
    @SuppressWarnings("unchecked")
    public <T> T getDateTime() { return (T) dateTime; }
    @SuppressWarnings("unchecked")
    public <T> T getHdId() { return (T) hdId; }
    @SuppressWarnings("unchecked")
    public <T> T getHdType() { return (T) hdType; }
}
