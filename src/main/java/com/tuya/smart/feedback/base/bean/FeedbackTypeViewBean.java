package com.tuya.smart.feedback.base.bean;

/**
 * A row of the feedback type list: a group's title (type 0) or a subject the user may give
 * feedback about (type 1, with its hdId and hdType).
 */
public class FeedbackTypeViewBean {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    private int type;
    private String title;
    private String hdId;
    private int hdType;

    public FeedbackTypeViewBean(int type, String title, String hdId, int hdType) {
        this.type = type;
        this.title = title;
        this.hdId = hdId;
        this.hdType = hdType;
    }

    public int getType() { return type; }
    public String getTitle() { return title; }
    public String getHdId() { return hdId; }
    public int getHdType() { return hdType; }
}
