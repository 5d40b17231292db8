// Stand-in for the cloud SDK (not served): TuyaIPCSdk, written from its callers.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCHomeProxy;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCMsg;

public class TuyaIPCSdk implements java.io.Serializable {
    private static final ITuyaIPCHomeProxy HOME_PROXY = new ITuyaIPCHomeProxy();
    public static ITuyaIPCCore getCameraInstance() { return TuyaIPCCore.INSTANCE; }
    public static com.tuya.smart.home.sdk.DoorBellCalls getDoorbell() { return com.tuya.smart.home.sdk.DoorBellCalls.INSTANCE; }
    public static ITuyaIPCHomeProxy getHomeProxy() { return HOME_PROXY; }
    public static com.tuya.smart.android.camera.sdk.api.ITuyaIPCDpHelper createIPCDpHelper(String devId) { return new com.tuya.smart.android.camera.sdk.api.ITuyaIPCDpHelper(devId); }
    public static ITuyaIPCMsg getMessage() { return com.tuya.smart.home.sdk.CameraMessageCloud.INSTANCE; }
    public static com.tuya.smart.home.sdk.CameraCloudStorage getCloud() { return com.tuya.smart.home.sdk.CameraCloudStorage.INSTANCE; }
}
