// Stand-in for the camera SDK (not served): a camera station's (gateway's) side of the cloud SDK,
// written from its callers: its sub-devices are the local cloud's devices whose parent is the
// station, and their reports reach the station's listener.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TuyaIPCGateway implements ITuyaGateway {
    private final String gwId;
    private final List<ITuyaDevice> watched = new ArrayList<>();

    public TuyaIPCGateway(String gwId) {
        this.gwId = gwId;
    }

    @Override
    public void getSubDevList(ITuyaDataCallback<List<DeviceBean>> callback) {
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(gwId) == null) {
            callback.onError("DEVICE_NOT_EXIST", "device does not exist");
            return;
        }
        callback.onSuccess(new ArrayList<>(TuyaHomeSdk.getDataInstance().getSubDeviceBean(gwId)));
    }

    @Override
    public void registerSubDevListener(final ISubDevListener listener) {
        unRegisterSubDevListener();
        for (DeviceBean sub : TuyaHomeSdk.getDataInstance().getSubDeviceBean(gwId)) {
            ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(sub.getDevId());
            device.registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String devId, String dpStr) {
                    listener.onSubDevDpUpdate(devId, dpStr);
                }

                @Override
                public void onRemoved(String devId) {
                    listener.onSubDevRemoved(devId);
                }

                @Override
                public void onStatusChanged(String devId, boolean online) {
                    List<String> ids = Collections.singletonList(devId);
                    listener.onSubDevStatusChanged(online ? ids : new ArrayList<String>(), online ? new ArrayList<String>() : ids);
                }

                @Override
                public void onNetworkStatusChanged(String devId, boolean status) {
                }

                @Override
                public void onDevInfoUpdate(String devId) {
                    listener.onSubDevInfoUpdate(devId);
                }
            });
            watched.add(device);
        }
    }

    @Override
    public void unRegisterSubDevListener() {
        for (ITuyaDevice device : watched) device.unRegisterDevListener();
        watched.clear();
    }
}
