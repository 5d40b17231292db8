// Stand-in for the cloud SDK (not served): TuyaIPCSdk, written from its callers.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCMsg;

public class TuyaIPCSdk implements java.io.Serializable {
    public static ITuyaIPCCore getCameraInstance() { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T getDoorbell() { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T getHomeProxy() { return null; }
    public static ITuyaIPCMsg getMessage() { return null; }
}
