package com.tuya.smart.activator.ui.kit.utils;

/** The app's configured texts in assets/asset_resource.json: the device hotspots' name prefixes ("A|B"). */
public class StringAssets {
    private String ap_mode_ssid;

    public String getAp_mode_ssid() {
        return ap_mode_ssid;
    }

    public void setAp_mode_ssid(String ap_mode_ssid) {
        this.ap_mode_ssid = ap_mode_ssid;
    }
}
