package com.tuya.smart.camera.base.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.bean.CameraStatusBean;
import com.tuya.smart.camera.devicecontrol.MqttIPCGWCameraDeviceManager;
import com.tuya.smart.camera.middleware.p2p.ISyteNoCameraP2P;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Base of the camera panels' models: beside the camera's data points (BaseMqttModel), its P2P
 * session (mSyteNoCamera), one per camera, kept in TuyaCameraObjectManager so that the panel and
 * the screens it opens share it.
 */
public class BaseCameraModel extends BaseMqttModel {
    protected ISyteNoCameraP2P<Object> mSyteNoCamera;
    /** The camera's P2P type (its "p2pType" skill); 3 is a station's camera, whose storage is the station's. */
    protected int sdkProvider;
    /** The station of a station's camera (its parent device), none otherwise. */
    protected MqttIPCGWCameraDeviceManager mMQTTGWCamera;
    /** Whether the panel is in front (between onResume and onPause): only then are its memory card and firmware reports handled. */
    protected boolean isFont;
    /** The camera's firmware check, where a panel makes one. */
    protected com.tuya.smart.camera.devicecontrol.IPCOTAManager mIPCOTAManager;
    /** Hands each data point the camera reports (by its code) to onDeviceDpUpdate. */
    private final com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener mDpListener =
            new com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener() {
                @Override
                public void onPTZDeviceDpUpdate(String code) {
                    onDeviceDpUpdate(code);
                }
            };

    public BaseCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        if (mDeviceBean != null) {
            CameraStatusBean status = TuyaCameraObjectManager.getInstance().getCameraObject(devId);
            if (status != null && status.getCameraP2P() != null) {
                mSyteNoCamera = status.getCameraP2P();
            } else {
                mSyteNoCamera = TuyaIPCSdk.getCameraInstance().createCameraP2P(devId);
                TuyaCameraObjectManager.getInstance().put(devId, mSyteNoCamera);
            }
            Integer provider = TuyaIPCSdk.getCameraInstance().getP2PType(devId);
            sdkProvider = provider == null ? 0 : provider;
            String stationId = mDeviceBean.getParentId();
            if (sdkProvider == 3 && stationId != null) {
                mMQTTGWCamera = new BaseStationModel(context, stationId, handler) {
                    @Override
                    public boolean isConnect() {
                        return BaseCameraModel.this.isConnect();
                    }

                    @Override
                    public boolean isInitCamera() {
                        return BaseCameraModel.this.isInitCamera();
                    }
                }.mMQTTGWCamera;
            }
        }
        // the panel's own events (its control board's snapshot, recording and talk, the session's reports) come to
        // onEventMainThread from the SDK's event bus until onDestroy
        TuyaSdk.getEventBus().register(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.getPTZManager().addPTZListener(mDpListener);
        }
    }

    /** The camera reported a data point (its code); a panel that shows it refreshes. */
    public void onDeviceDpUpdate(String code) {
    }

    /** Whether the P2P session talks to the camera. */
    public boolean isTalking() {
        return mSyteNoCamera != null && mSyteNoCamera.isTalking();
    }

    @Override
    public boolean isInitCamera() {
        return mSyteNoCamera != null;
    }

    public boolean isShare() {
        return mDeviceBean != null && mDeviceBean.getIsShare();
    }

    public void onResume() {
        isFont = true;
    }

    public void onPause() {
        isFont = false;
    }

    public int getSdkProvider() {
        return sdkProvider;
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.getPTZManager().removePTZListener(mDpListener);
        }
        super.onDestroy();
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.onDestroy();
        }
    }

    /** Whether the camera's P2P session is connected. */
    @Override
    public boolean isConnect() {
        return mSyteNoCamera != null && mSyteNoCamera.isConnecting();
    }
}
