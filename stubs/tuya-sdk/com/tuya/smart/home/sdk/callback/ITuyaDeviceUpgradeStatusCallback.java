// Stand-in for the cloud SDK (not served): ITuyaDeviceUpgradeStatusCallback, written from its callers.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaDeviceUpgradeStatusCallback {
    String UpgradeStatusEnum = "UpgradeStatusEnum";
}
