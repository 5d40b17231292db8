package com.tuya.smart.upgrade.bean;

/**
 * An app update the cloud offers: its level (5: the user may close the offer, 6: the update is required),
 * title, message and the address the update is fetched from.
 */
public class UpdateBean {
    private int upgradeLevel;
    private String title;
    private String message;
    private String url;

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
