package com.tuya.share;

/**
 * What TuyaShare's dialog shares, on whichever platform is chosen: a page (its address, title,
 * summary and picture) and the sharing app's name.
 */
public class ShareInfoWrapper {
    public String appName;
    public String title;
    public String summary;
    public String targetUrl;
    public String imgUrl;
}
