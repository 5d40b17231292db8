/*
 * Process-wide singleton holding one flag that records whether a beacon search has found a new
 * device; findNewBeaconDevice sets it and isFindNewBeaconDevice reads it.
 */
package com.tuya.smart.activator.bluescan.beacon;

public class TyBeaconInfoInstance {
    private final static String TAG = TyBeaconInfoInstance.class.getSimpleName();
    private boolean hasNewDeviceByBeaconSearch;
    private volatile static TyBeaconInfoInstance mInstance;

    public static TyBeaconInfoInstance getInstance() {
        if (mInstance == null) {
            synchronized (TyBeaconInfoInstance.class) {
                if (mInstance == null) {
                    mInstance = new TyBeaconInfoInstance();
                }
            }
        }
        return mInstance;
    }

    /**
     * The flag only goes from false to true; nothing here resets it.
     */
    public void findNewBeaconDevice() {
        if (!hasNewDeviceByBeaconSearch) {
            hasNewDeviceByBeaconSearch = true;
        }
    }

    public boolean isFindNewBeaconDevice() {
        return hasNewDeviceByBeaconSearch;
    }
}
