/*
 * Drives the preset-point preview. The live stream is connected and previewed through
 * mSyteNoCamera, while PTZ, zoom, sleep and preset commands go through the MQTT camera and its PTZ
 * manager. Results reach the presenter as handler messages: 2033 for connect, 2041 for preview,
 * 7200 for PTZ moves, 7201 for preset set and 2082 for sleep. An arg of 0 marks success and 1
 * marks failure. The constructor registers this model as a PTZ listener and onDestroy removes it.
 * Connect and preview outcomes are also broadcast as camera events tagged with this instance's
 * identity hash, and preset events are accepted only with a matching hash.
 */
package com.tuya.smart.ipc.presetpoint.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.EnumSchemaBean;
import com.tuya.smart.camera.base.model.BaseCameraModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.devicecontrol.mode.CameraFocus;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.stencil.utils.MessageUtil;

import java.util.Set;

public class CameraPresetPointPreviewModel extends
        BaseCameraModel implements CameraPresetPointPreviewContract.ICameraPresetPointPreviewModel,
        CameraNotifyEvent, ITuyaIPCPTZListener {

    public CameraPresetPointPreviewModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        // Requires the superclass to have set mMQTTCamera before this registration.
        mMQTTCamera.getPTZManager().addPTZListener(this);
    }

    @Override
    public boolean isInitCamera() {
        return mSyteNoCamera != null;
    }

    @Override
    public boolean isConnect() {
        // Unlike isInitCamera, this dereferences mSyteNoCamera directly, so isInitCamera must be
        // true first.
        return mSyteNoCamera.isConnecting();
    }

    @Override
    public void connect() {
        if (mSyteNoCamera != null) {
            mSyteNoCamera.connect(getDevId(), new OperationDelegateCallBack() {

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // Success sends arg 0; the failure branch sends arg 1 plus the SDK error code.
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 0));
                    CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(CameraPresetPointPreviewModel.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errorCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 1, errorCode));
                    CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, String.valueOf(errorCode), "", System.identityHashCode(CameraPresetPointPreviewModel.this));
                }
            });
        }
    }

    @Override
    public void disconnect() {
        if (mSyteNoCamera != null) {
            mSyteNoCamera.disconnect(null);
        }
    }

    @Override
    public void startPlay() {
        // Must follow a successful connect; like stopPlay and generateMonitor, it assumes
        // mSyteNoCamera is non-null.
        mSyteNoCamera.startPreview(4, new OperationDelegateCallBack() {

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(CameraPresetPointPreviewModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errorCode) {
                // A failure with session id -1 tears down the connection before the failure is
                // reported.
                if (sessionId == -1) {
                    disconnect();
                }
                mHandler.sendMessage(MessageUtil.getMessage(2041, 1));
                // The broadcast failure uses the fixed code "10004", not the callback's errorCode,
                // and the handler message carries no error code.
                CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.START, "10004", "", System.identityHashCode(CameraPresetPointPreviewModel.this));
            }
        });
    }

    @Override
    public void stopPlay() {
        mSyteNoCamera.stopPreview(null);
    }

    @Override
    public void generateMonitor(Object cameraView) {
        mSyteNoCamera.generateCameraView(cameraView);
    }

    @Override
    public boolean isSupportPTZ() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("ptz_control");
    }

    @Override
    public boolean isSupportFocus() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("zoom_control");
    }

    @Override
    public boolean isSupportStopFocus() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("zoom_stop");
    }

    /**
     * Returns 0 for all four directions, 1 for left/right only, 2 for up/down only, -1 if unsupported.
     */
    @Override
    public int supportPtzDirection() {
        // Maps the enum range of "ptz_control" to a direction mode; a null range means -1.
        Set<String> range = mMQTTCamera.getPTZManager().getSchemaProperty("ptz_control", EnumSchemaBean.class).getRange();

        if (range == null) {
            return -1;
        }

        // Each axis needs both of its directions: a range holding UP, DOWN and LEFT yields up/down
        // only, so the result is 2.
        boolean isSupportPtzUpToLow =
                range.contains(PTZDirection.UP.getDpValue())
                        && range.contains(PTZDirection.DOWN.getDpValue());
        boolean isSupportPtzLeftToRight =
                range.contains(PTZDirection.LEFT.getDpValue())
                        && range.contains(PTZDirection.RIGHT.getDpValue());

        if (isSupportPtzUpToLow && isSupportPtzLeftToRight) {
            return 0;
        } else if (isSupportPtzLeftToRight) {
            return 1;
        } else if (isSupportPtzUpToLow) {
            return 2;
        } else {
            return -1;
        }
    }

    @Override
    public void startPtz(PTZDirection ptzDirection) {
        mMQTTCamera.getPTZManager().publishDps("ptz_control", ptzDirection.getDpValue(),
                new IResultCallback() {

                    @Override
                    public void onError(String code, String error) {
                        mHandler.sendMessage(MessageUtil.getMessage(7200, 1, error));
                    }

                    @Override
                    public void onSuccess() {
                        // On success, reports the value the PTZ manager now holds for
                        // "ptz_control", not the direction that was requested.
                        String dpValue = mMQTTCamera.getPTZManager().getCurrentValue("ptz_control",
                                String.class);
                        mHandler.sendMessage(MessageUtil.getMessage(7200, 0, dpValue));
                    }
                });
    }

    @Override
    public void stopPtz() {
        // Stopping is a separate "ptz_stop" datapoint set to true, with no callback, so its
        // failures go unreported.
        mMQTTCamera.getPTZManager().publishDps("ptz_stop", true, null);
    }

    @Override
    public void rotatePoint(String filename) {
        // When the device lacks preset action support, the request is dropped without any message.
        if (mMQTTCamera.isSupportPresetAction())
            mMQTTCamera.setPresetAction(filename);
    }

    @Override
    public void setFocus(CameraFocus cameraFocus) {
        // Zoom is published on the MQTT camera directly, while stopFocus goes through the PTZ
        // manager.
        mMQTTCamera.publishDP("zoom_control", cameraFocus.getDpValue(), null);
    }

    @Override
    public void stopFocus() {
        mMQTTCamera.getPTZManager().publishDps("zoom_stop", true, null);
    }

    @Override
    public boolean isDeviceSleep() {
        return mMQTTCamera.isSleepOpen();
    }

    @Override
    public void enableDeviceSleep(boolean enable) {
        mMQTTCamera.enableSleep(enable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in the constructor, so no further datapoint updates reach
        // this model.
        mMQTTCamera.getPTZManager().removePTZListener(this);
    }

    @Override
    public void setPresetSet(String presetName) {
        mMQTTCamera.getPTZManager().publishDps("ipc_preset_set", presetName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Only failures are reported here; success arrives through onPTZDeviceDpUpdate or
                // a PRESET_SET event.
                mHandler.sendMessage(MessageUtil.getMessage(7201, 1, null));
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void onEventMainThread(CameraNotifyModel object) {
        super.onEventMainThread(object);
        switch (object.getAction()) {
            case SESSION:
                // Session, sleep and preset events are forwarded only while isFont is set.
                if (isFont) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 1, object.getErrorMsg()));
                }
                break;
            case SLEEP:
                if (isFont) {
                    sleepEventDeal(object);
                }
                break;
            case PRESET_SET:
                // Preset events must also carry this instance's identity hash, so events for other
                // models are ignored.
                if (isFont && object.getHashCode() == System.identityHashCode(this)) {
                    presetSetDeal(object);
                }
                break;
            default:
        }
    }

    private void sleepEventDeal(CameraNotifyModel object) {
        // Status 1 means success and 2 means failure; any other status is ignored.
        switch (object.getStatus()) {
            case 1:
                // Success reports the sleep state read back from the camera, not the value
                // requested.
                resultSuccess(2082, mMQTTCamera.isSleepOpen());
                break;
            case 2:
                resultError(2082, object.getErrorCode(), object.getErrorMsg());
                break;
            default:
        }
    }

    private void presetSetDeal(CameraNotifyModel object) {
        switch (object.getStatus()) {
            case 1:
                mHandler.sendMessage(MessageUtil.getMessage(7201, 0, object.getObj()));
                break;
            case 2:
                mHandler.sendMessage(MessageUtil.getMessage(7201, 1, object.getErrorMsg()));
                break;
        }
    }

    @Override
    public void onPTZDeviceDpUpdate(String code) {
        // Every update of "ipc_preset_set" is reported as a successful preset set with its current
        // value, whatever triggered it.
        if ("ipc_preset_set".equals(code)) {
            String dpValue = mMQTTCamera.getPTZManager().getCurrentValue("ipc_preset_set", String.class);
            mHandler.sendMessage(MessageUtil.getMessage(7201, 0, dpValue));
        }
    }
}
