/*
 * Event that tells the configuration screen which fragment or step to show next, identified by an
 * integer code with an optional Bundle of extras. The codes are grouped by thousands, one block
 * per flow, for example 1xxx for EZ and 2xxx for AP, so a code's block tells its flow. The
 * EXTRA_KEY_* constants name the values expected inside the bundle.
 */
package com.tuya.smart.activator.ui.kit.eventbus.model;

import android.os.Bundle;

public class DevConfigSwitchFragmentEventModel {
    //EZ配网页面
    public final static int SWITCH_TO_EZ_DEV_ADD_SUCCESS = 1001;
    public final static int SWITCH_TO_EZ_DEV_FAILURE = 1002;
    public final static int SWITCH_TO_EZ_CONFIG_PAGE = 1003;
    public final static int EZ_WIFI_INFO_NEXT = 1004;
    //AP配网页面
    public final static int SWITCH_TO_AP_DEV_ADD_SUCCESS = 2001;
    public final static int SWITCH_TO_AP_DEV_FAILURE = 2002;
    public final static int SWITCH_TO_AP_CONFIG_PAGE = 2003;
    public final static int AP_WIFI_INFO_NEXT = 2004;
    public final static int AP_DEVICE_WIFI_CONNECT_NEXT = 2005;
    //QC配网页面
    public final static int QC_INFO_START = 3001;
    public final static int QC_INFO_NEXT = 3002;
    public final static int SWITCH_TO_QC_DEV_ADD_SUCCESS = 3003;
    public final static int SWITCH_TO_QC_DEV_ADD_FAILURE = 3004;
    public final static int SWITCH_TO_QC_CONFIG_PAGE = 3005;
    public final static int QC_CODE_CAMERA_IG_PAGE = 3006;
    //二维码扫描配网
    public final static int SWITCH_TO_QRCODE_DEV_ADD_SUCCESS = 4001;
    public final static int SWITCH_TO_QRCODE_DEV_BIND = 4002;
    //GPRS设备绑定
    public final static int SWITCH_TO_GPRS_DEV_BIND = 5001;
    //NB-Iot设备绑定
    public final static int SWITCH_TO_NB_IOT_DEV_BIND = 6001;

    /**
     * Keys for token, UUID, SSID and password values carried in the bundle.
     */
    public final static String EXTRA_KEY_TOKEN = "extra_key_token";
    public final static String EXTRA_KEY_UUID = "extra_key_uuid";
    public final static String EXTRA_KEY_SSID = "extra_key_ssid";
    public final static String EXTRA_KEY_PWD = "extra_key_pwd";

    private int switchStatus;

    /**
     * Null when the one-argument constructor is used and setBundle is never called.
     */
    private Bundle bundle;

    public DevConfigSwitchFragmentEventModel(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    /**
     * Delegates to the one-argument constructor for the status, then attaches the bundle.
     */
    public DevConfigSwitchFragmentEventModel(int switchStatus, Bundle bundle) {
        this(switchStatus);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
