/*
 * Base model for one camera device's face-recognition screens. It looks up the device record by
 * id, listens on the SDK event bus for camera notifications, and forwards them to the presenter's
 * handler as messages. If the lookup finds nothing, the constructor returns right after
 * ActivityUtils.finishCamera, leaving both fields null and the bus not registered, so the getters
 * then return null. onDestroy unregisters from the bus and releases the MQTT manager.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.MessageUtil;

public class BaseFaceModel extends BaseModel implements CameraNotifyEvent {
    protected DeviceBean mDeviceBean;
    protected ITuyaMqttCameraDeviceManager mMQTTCamera;


    public BaseFaceModel(Context context, String devId, SafeHandler mHandler) {
        super(context, mHandler);
        // The record is fetched here and again only in reset, so reads see this snapshot until a
        // DEVICE_UPDATE event arrives.
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
            return;
        }
        // Registration happens only when the device was found, while onDestroy unregisters in
        // every case.
        TuyaSmartSdk.getEventBus().register(this);
        try {
            mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public String getProductId(){
        // Both getters return null after onDestroy has cleared the record, or if it was never
        // found.
        return mDeviceBean!=null? mDeviceBean.getProductId():null;
    }

    public String getUUID(){
        return mDeviceBean!=null? mDeviceBean.getUuid():null;
    }

    @Override
    public void onDestroy() {
        TuyaSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.onDestroy();
        }
        mDeviceBean = null;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        // Actions other than the three handled here are ignored.
        if (CameraNotifyModel.ACTION.DEVICE_REMOVE == cameraNotifyModel.getAction()) {
            L.d("Camera", "device remove Dialog ");
            // Device removal is not sent to the handler; instead a route to "home" is executed
            // with the "devRemove" dialog id and the unbind text.
            UrlBuilder urlBuilder = new UrlBuilder(AppUtils.getContext(), "home");
            urlBuilder.putString("event_type", "show_dialog");
            urlBuilder.putString("dialog_id", "devRemove");
            urlBuilder.putString("dialog_txt", AppUtils.getContext().getString(R.string.device_has_unbinded));
            UrlRouter.execute(urlBuilder);
        } else if (CameraNotifyModel.ACTION.DEVICE_UPDATE == cameraNotifyModel.getAction()) {
            // The record is refreshed before message 2070 goes out, so a handler that reads the
            // device afterwards gets the new data.
            reset();
            mHandler.sendEmptyMessage(2070);
        } else if (CameraNotifyModel.ACTION.NETWORK_STATUS == cameraNotifyModel.getAction()) {
            // The notification's payload object is passed through unchanged as the message object.
            mHandler.sendMessage(MessageUtil.getMessage(2095, cameraNotifyModel.getObj()));
        }

    }

    /**
     * This re-fetches by the current record's id and does nothing once the record is null.
     */
    protected void reset() {
        if (mDeviceBean != null) {
            mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDeviceBean.getDevId());
        }
    }
}
