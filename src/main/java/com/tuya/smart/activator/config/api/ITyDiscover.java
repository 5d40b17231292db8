package com.tuya.smart.activator.config.api;

import android.app.Activity;

import com.tuya.smart.android.ble.api.ScanType;

/** Discovers devices nearby that wait to be paired. */
public interface ITyDiscover {
    void popResponseView(Activity activity);

    void startFilterQRTypeScan(IResponse iResponse);

    void startOnlyBlueScan(IResponse iResponse);

    void startScan(IResponse iResponse);

    void startScan(IResponse iResponse, ScanType... scanTypes);

    void stopScan();
}
