/*
 * Plain holder for an upgrade's progress value and status code, both ints that stay 0 until their
 * setters are called.
 */
package com.tuya.smart.panel.ota.bean;

public class OTAProgressBean {

    private int progress;
    private int upgradeStatus;

    public int getProgress() {
        return progress;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }
}
