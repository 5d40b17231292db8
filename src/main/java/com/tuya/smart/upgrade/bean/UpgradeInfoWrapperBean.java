package com.tuya.smart.upgrade.bean;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

/** One firmware's upgrade info, as a list of a device's pending upgrades holds it. */
public class UpgradeInfoWrapperBean {
    public UpgradeInfoBean upgradeInfo;
}
