package com.tuya.smart.message.base.bean;

/**
 * A tab of the message center: its title, message type, whether it shows the unread dot, the tag
 * of its page, its statistics event id and its tab image.
 */
public class MessageContainerBean {
    private final String title;
    private final int type;
    private final boolean showRedDot;
    private final String fragmentTag;
    private final String eventId;
    private final int imgRes;

    public MessageContainerBean(String title, int type, boolean showRedDot, String fragmentTag, String eventId, int imgRes) {
        this.title = title;
        this.type = type;
        this.showRedDot = showRedDot;
        this.fragmentTag = fragmentTag;
        this.eventId = eventId;
        this.imgRes = imgRes;
    }

    public String getTitle() { return title; }
    public boolean isShowRedDot() { return showRedDot; }
    public String getFragmentTag() { return fragmentTag; }
    public int getImgRes() { return imgRes; }
}
