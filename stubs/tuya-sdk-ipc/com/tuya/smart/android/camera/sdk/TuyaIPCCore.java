// Stand-in for the camera SDK (not served): its core, which makes a camera's P2P session
// (SyteNoCameraP2P, the device's stand-in) and tells a camera's P2P type from its skills.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.camera.middleware.p2p.SyteNoCameraP2P;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

public final class TuyaIPCCore implements ITuyaIPCCore {
    static final TuyaIPCCore INSTANCE = new TuyaIPCCore();

    private TuyaIPCCore() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T createCameraP2P(Object devId) {
        return (T) new SyteNoCameraP2P(0, (String) devId);
    }

    /** A camera's configuration: it streams at the camera's default clarity. */
    @Override
    public com.tuya.smart.android.camera.sdk.api.ICameraConfigInfo getCameraConfig(String devId) {
        return new com.tuya.smart.android.camera.sdk.api.ICameraConfigInfo() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T getDefaultDefinition() {
                return (T) Integer.valueOf(SyteNoCameraP2P.DEFAULT_CLARITY);
            }
        };
    }

    /** The P2P type in the camera's skills (0 for a device with none). */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getP2PType(String devId) {
        DeviceBean device = LocalCloud.get().device(devId);
        Object type = device == null || device.getSkills() == null ? null : device.getSkills().get("p2pType");
        return (T) Integer.valueOf(type instanceof Number ? ((Number) type).intValue() : 0);
    }
}
