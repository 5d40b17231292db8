package com.tuya.smart.splash.bean;

/**
 * A splash advert as the cloud lists it: its picture's uri, when it is shown (start and end time,
 * ms), to whom (uid: one user, empty: everyone) and its content type (1 plain, 2 marketing).
 */
public class SplashAdBean {
    private long id;
    private String uri;
    private long startTime;
    private long endTime;
    private String uid;
    private int contentType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
