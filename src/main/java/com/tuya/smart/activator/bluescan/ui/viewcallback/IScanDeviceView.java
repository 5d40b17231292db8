package com.tuya.smart.activator.bluescan.ui.viewcallback;

/** The Bluetooth scan page as its permission and timeout presenter (ScanDevicePresenter) drives it. */
public interface IScanDeviceView {
    void bluetoothClose();

    void startScan();

    void showNoDeviceFind();

    void showNoDeviceFind5s();
}
