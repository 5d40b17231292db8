// Stand-in for the cloud SDK (not served): MeshUpgradeListener, written from its callers.
package com.tuya.smart.android.blemesh.api;

public interface MeshUpgradeListener {
    void onFail(String code, String error);
    void onSendSuccess();
    void onUpgrade(int progress);
    void onUpgradeSuccess();
}
