package com.tuya.smart.panel.ota.api;

/** A device's firmware upgrade presenter: checks for a new firmware and offers it. */
public interface IFirmwareUpgrade {
    void autoCheck();

    void onDestroy();
}
