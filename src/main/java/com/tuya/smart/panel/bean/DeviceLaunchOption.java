package com.tuya.smart.panel.bean;

/**
 * A device panel's launch options.
 */
public class DeviceLaunchOption extends BaseLaunchOption {

    public void isUniversalPanel(boolean universalPanel) {
        mDevInfo.putBoolean("isUniversalPanel", universalPanel);
    }
}
