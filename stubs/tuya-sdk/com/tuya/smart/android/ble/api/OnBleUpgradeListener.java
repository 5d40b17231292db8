// Stand-in for the cloud SDK (not served): OnBleUpgradeListener, written from its callers.
package com.tuya.smart.android.ble.api;

public interface OnBleUpgradeListener {
    void onFail(String code, String reason);
    void onSuccess();
    void onUpgrade(int percent);
}
