/*
 * Lets a presenter dismiss the offline-device dialog or show an error.
 */
package com.tuya.smart.list.ui.view;

public interface ISceneOfflineDeviceListDialogView {
    void close();
    void showError(String text);
}
