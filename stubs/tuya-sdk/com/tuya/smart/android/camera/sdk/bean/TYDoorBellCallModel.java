// Stand-in for the cloud SDK (not served): TYDoorBellCallModel, written from its callers.
package com.tuya.smart.android.camera.sdk.bean;

public class TYDoorBellCallModel implements java.io.Serializable {
    private boolean answeredBySelf;

    public boolean isAnsweredBySelf() { return answeredBySelf; }
}
