package com.amazon.identity.auth.device.dataobject;

/**
 * A registered app: its id, its package and the URL of the sign-in endpoint it was registered on.
 */
public class AppInfo {
    private final String appId;
    private final String packageName;
    private final String appUrl;

    public AppInfo(String appId, String packageName, String appUrl) {
        this.appId = appId;
        this.packageName = packageName;
        this.appUrl = appUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
