package com.tuya.smart.migration.view;

public interface IMigrationLoadingView {
    void refreshState(String state);

    void showDeviceIcon(String sourceUrl, String targetUrl);
}
