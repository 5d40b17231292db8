// Stand-in for the cloud SDK (not served): HardwareUpgradeBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class HardwareUpgradeBean implements java.io.Serializable {
    private UpgradeInfoBean dev;
    private UpgradeInfoBean gw;

    public UpgradeInfoBean getDev() { return dev; }
    public UpgradeInfoBean getGw() { return gw; }
}
