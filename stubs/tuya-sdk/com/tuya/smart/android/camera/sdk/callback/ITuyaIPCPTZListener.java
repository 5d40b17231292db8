// Stand-in for the cloud SDK (not served): ITuyaIPCPTZListener, written from its callers (the motion detection
// settings and the preset points' preview): told the code of each pan-tilt data point the camera reports.
package com.tuya.smart.android.camera.sdk.callback;

public interface ITuyaIPCPTZListener {
    void onPTZDeviceDpUpdate(String dpCode);
}
