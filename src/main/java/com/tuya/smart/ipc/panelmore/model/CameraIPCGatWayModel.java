/*
 * Loads the sub-devices of a gateway camera and removes a device, reporting each outcome to the
 * handler as a message. getIPCGetWay fetches asynchronously and sends message 9000 with 0 plus the
 * list on success or with 1 on error. removeDevice posts a SelfRemove event, asks the device to
 * remove itself, sends 1200 or 1201, and on success notifies the device service looked up at
 * construction.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraIPCGatWayModel extends BasePanelMoreModel implements ICameraIPCGateWayModel {
    /**
     * Reused across fetches; the same list object is sent with each success message, so a later
     * fetch changes the contents a receiver holds.
     */
    private List<DeviceBean> subDeviceList = new ArrayList<>();
    private AbsDeviceService mAbsDeviceService;

    public CameraIPCGatWayModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        if (mAbsDeviceService == null) {
            // The service may come back null if none is registered, which is why the success
            // callback checks it.
            mAbsDeviceService = (AbsDeviceService) MicroContext.getServiceManager().findServiceByInterface(AbsDeviceService.class.getName());
        }
    }


    @Override
    public void getIPCGetWay() {
        TuyaIPCSdk.getHomeProxy().newGatewayInstance(getDevId()).getSubDevList(new ITuyaDataCallback<List<DeviceBean>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageUtil.getMessage(9000, 1));
            }

            @Override
            public void onSuccess(List<DeviceBean> devices) {
                // The previous result is replaced, not merged.
                subDeviceList.clear();
                subDeviceList.addAll(devices);
                mHandler.sendMessage(MessageUtil.getMessage(9000, 0, subDeviceList));
            }
        });
    }

    @Override
    public void removeDevice(final String devId) {
        // The manager is built for the devId passed in, not for this model's device.
        MqttIPCCameraDeviceManager devManager = new MqttIPCCameraDeviceManager(devId, this);
        // Without a device object nothing is posted or sent, so the caller gets no message.
        if (devManager.getTuyaDevice() == null) return;
        // Posted before the removal request and independent of its result.
        TuyaSmartSdk.getEventBus().post(new SelfRemove());
        devManager.getTuyaDevice().removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendEmptyMessage(1201);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(1200);
                // The device service hears of the removal only after success.
                if (mAbsDeviceService != null){
                    mAbsDeviceService.onDeviceRemoved(devId);
                }
            }
        });
    }
}
