package com.tuya.smart.upgrade.bean;

/**
 * An app update the cloud offers: its level (5: the user may close the offer, 6: the update is required),
 * its version, title, message and the address the update is fetched from.
 */
public class UpdateBean {
    private int upgradeLevel;
    private String title;
    private String message;
    private String url;
    private String version;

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

    public String getVersion() {
        return version;
    }
}
