package com.tuya.smart.rnplugin.tyrctpanelmanager.view;

/**
 * Told of the panel device's data points as they are reported.
 */
public interface IDeviceChangeCallback {
    void dpUpdate(String dps);
}
