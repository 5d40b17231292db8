/*
 * Shared string keys and action names used by the activator UI, such as keys for Wi-Fi name,
 * password, token and link mode, a key prefix for saved Wi-Fi passwords, and action names that
 * identify pages.
 */
package com.tuya.smart.activator.ui.kit.constant;

public final class Constants {
    public static final String SSID = "ssid";
    public static final String PASSWORD = "password";
    public static final String TOKEN = "token";
    public static final String LINKMODE = "linkmode";
    public static final String MESH_SUCCESS_DEVICES = "mesh_success_device";
    public static final String HAS_CONFIRM_CONFIG_GUIDE_STEP = "config_guide_step";
    /**
     * Used as a prefix: the saved password key is this value followed directly by the SSID.
     */
    public static final String TY_WIFI_PASSWD = "TY_WIFI_PASSWD";

    /**
     * Page action names, the kind of values an ActivityCloseEventModel action list can carry.
     */
    public static final String EXTRA_ACTIVITY_ACTION_WIFI_CHOOSE ="activity_wifi_choose";
    public static final String EXTRA_ACTIVITY_ACTION_SCAN_GATEWAY ="activity_scan_gateway";
    public static final String EXTRA_ACTIVITY_ACTION_ALL_DMS ="activity_all_dms";

    private Constants() {
    }
}
