// Stand-in for the cloud SDK (not served): ForeGroundStatusModel, written from its callers.
package com.tuya.smart.android.device.event;

public class ForeGroundStatusModel implements java.io.Serializable {
    private boolean foreground;

    public boolean isForeground() { return foreground; }
}
