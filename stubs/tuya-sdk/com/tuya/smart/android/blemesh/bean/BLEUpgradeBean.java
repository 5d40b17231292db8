// Stand-in for the cloud SDK (not served): BLEUpgradeBean, written from its callers: a Bluetooth
// firmware's upgrade info (an UpgradeInfoBean) with its file's address and checks.
package com.tuya.smart.android.blemesh.bean;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

public class BLEUpgradeBean extends UpgradeInfoBean {
    private String md5;
    private String sign;
    private String url;

    public String getMd5() { return md5; }
    public String getSign() { return sign; }
    public String getUrl() { return url; }
}
