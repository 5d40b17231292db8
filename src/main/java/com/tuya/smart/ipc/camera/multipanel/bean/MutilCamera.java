package com.tuya.smart.ipc.camera.multipanel.bean;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.base.bean.CameraStatusBean;
import com.tuya.smart.camera.base.model.TuyaCameraObjectManager;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.CameraFocus;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.camera.middleware.p2p.ISyteNoCameraP2P;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * One tile of the multi-camera panel: a camera of the home or a station's channel (or an empty tile that fills the
 * last page), its place in the grid, whether it is focused, and its P2P session (one per camera, shared with the
 * camera's panels through TuyaCameraObjectManager) with its live view, mute and recording. The camera's data points
 * (sleep, pan-tilt, zoom) go through its device manager; its sleep and its session's end are told on the SDK's bus.
 */
public class MutilCamera implements Comparable<MutilCamera> {
    private DeviceBean deviceBean;
    private int channelId;
    private int originPosition;
    private int position;
    private int desplayOrder;
    private boolean invalid;
    private boolean focused;
    private boolean recording;
    private boolean preview;
    /** 1 muted, 0 sound (the live view starts muted). */
    private int muteValue = 1;
    private ISyteNoCameraP2P<Object> cameraP2P;
    private MqttIPCCameraDeviceManager deviceManager;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
        if (deviceBean != null) {
            desplayOrder = deviceBean.getDisplayOrder();
        }
    }

    public String getDevId() {
        return deviceBean == null ? null : deviceBean.getDevId();
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getOriginPosition() {
        return originPosition;
    }

    public void setOriginPosition(int originPosition) {
        this.originPosition = originPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDesplayOrder() {
        return desplayOrder;
    }

    public void setDesplayOrder(int desplayOrder) {
        this.desplayOrder = desplayOrder;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /** Whether its live view plays. */
    public boolean isPreview() {
        return preview;
    }

    public int getMuteValue() {
        return muteValue;
    }

    public void setMuteValue(int muteValue) {
        this.muteValue = muteValue;
    }

    public boolean isOnline() {
        return deviceBean != null && deviceBean.getIsOnline();
    }

    /** The camera's P2P session; none for an empty tile. */
    public ISyteNoCameraP2P<Object> getCameraP2P() {
        String devId = getDevId();
        if (cameraP2P == null && devId != null) {
            CameraStatusBean status = TuyaCameraObjectManager.getInstance().getCameraObject(devId);
            if (status != null && status.getCameraP2P() != null) {
                cameraP2P = status.getCameraP2P();
            } else {
                cameraP2P = TuyaIPCSdk.getCameraInstance().createCameraP2P(devId);
                TuyaCameraObjectManager.getInstance().put(devId, cameraP2P);
            }
        }
        return cameraP2P;
    }

    private MqttIPCCameraDeviceManager deviceManager() {
        if (deviceManager == null && getDevId() != null) {
            deviceManager = new MqttIPCCameraDeviceManager(getDevId(), model -> {
                if (model.getAction() == CameraNotifyModel.ACTION.SLEEP && Boolean.TRUE.equals(model.getObj())) {
                    stopWhenScroll();
                    TuyaSmartSdk.getEventBus().post(model);
                }
            });
        }
        return deviceManager;
    }

    /** Hears the camera's sleep, and its session's end (told as CONNECT / STOP with the camera's id). */
    public void registerOnP2pCameraListener() {
        ISyteNoCameraP2P<Object> p2p = getCameraP2P();
        if (p2p == null) {
            return;
        }
        deviceManager();
        p2p.registerP2PCameraListener(new AbsP2pCameraListener() {
            @Override
            public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
                if (sessionStatus < 0) {
                    preview = false;
                    TuyaSmartSdk.getEventBus().post(new CameraNotifyModel(getDevId(), CameraNotifyModel.ACTION.CONNECT,
                            CameraNotifyModel.SUB_ACTION.STOP, 1, getDevId(), null, null));
                }
            }
        });
    }

    public boolean isSleep() {
        MqttIPCCameraDeviceManager manager = deviceManager();
        return manager != null && manager.isSupportSleep() && manager.isSleepOpen();
    }

    /** Wakes a sleeping camera (its sleep data point off). */
    public void wakeUp() {
        MqttIPCCameraDeviceManager manager = deviceManager();
        if (manager != null) {
            manager.enableSleep(false);
        }
    }

    /** Connects (when not yet) and plays the live view into the given video view; the answer goes to the callback. */
    public void startPreview(Object videoView, final OperationDelegateCallBack callBack) {
        final ISyteNoCameraP2P<Object> p2p = getCameraP2P();
        if (p2p == null) {
            return;
        }
        p2p.generateCameraView(videoView);
        final OperationDelegateCallBack play = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                preview = true;
                muteValue = p2p.getMute(PLAYMODE_LIVE);
                callBack.onSuccess(sessionId, requestId, data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                preview = false;
                callBack.onFailure(sessionId, requestId, errCode);
            }
        };
        if (p2p.isConnecting()) {
            p2p.startPreview(play);
            return;
        }
        p2p.connect(getDevId(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                p2p.startPreview(play);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                play.onFailure(sessionId, requestId, errCode);
            }
        });
    }

    private static final com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P.PLAYMODE PLAYMODE_LIVE = com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P.PLAYMODE.LIVE;

    /** Stops the live view (the page scrolled away or the tile left the screen); the session stays. */
    public void stopWhenScroll() {
        if (cameraP2P != null && preview) {
            cameraP2P.stopPreview(null);
        }
        preview = false;
    }

    /** Stops the live view, ends the session and stops hearing it. */
    public void deinit() {
        stopWhenScroll();
        if (cameraP2P != null) {
            cameraP2P.removeOnP2PCameraListener();
            if (cameraP2P.isConnecting()) {
                cameraP2P.disconnect(null);
            }
        }
    }

    public void destroyCamera() {
        deinit();
        if (deviceManager != null) {
            deviceManager.onDestroy();
            deviceManager = null;
        }
    }

    public boolean isSupportPTZ() {
        MqttIPCCameraDeviceManager manager = deviceManager();
        return manager != null && manager.querySupportByDPCode("ptz_control");
    }

    public boolean isSupportFocus() {
        MqttIPCCameraDeviceManager manager = deviceManager();
        return manager != null && manager.querySupportByDPCode("zoom_control") && manager.querySupportByDPCode("zoom_stop");
    }

    public void startPtz(PTZDirection direction) {
        if (deviceManager() != null) {
            deviceManager.publishDP("ptz_control", direction.getDpValue(), null);
        }
    }

    public void stopPtz() {
        if (deviceManager() != null) {
            deviceManager.publishDP("ptz_stop", true, null);
        }
    }

    public void setFocus(CameraFocus focus) {
        if (deviceManager() != null) {
            deviceManager.publishDP("zoom_control", focus.getDpValue(), null);
        }
    }

    public void stopFocus() {
        if (deviceManager() != null) {
            deviceManager.publishDP("zoom_stop", true, null);
        }
    }

    /** The home's order of its devices; empty tiles go last. */
    @Override
    public int compareTo(MutilCamera other) {
        if (desplayOrder != other.desplayOrder) {
            return desplayOrder < other.desplayOrder ? -1 : 1;
        }
        return Integer.compare(channelId, other.channelId);
    }
}
