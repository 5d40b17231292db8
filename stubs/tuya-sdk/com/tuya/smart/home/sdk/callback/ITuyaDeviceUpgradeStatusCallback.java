// Stand-in for the cloud SDK (not served): ITuyaDeviceUpgradeStatusCallback, written from its callers.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaDeviceUpgradeStatusCallback {
    /** A device's firmware upgrade state, as its business properties give it. */
    enum UpgradeStatusEnum {
        UPDATING(2);

        private final int type;

        UpgradeStatusEnum(int type) { this.type = type; }

        public int getType() { return type; }
    }
}
