/*
 * Wraps a camera P2P object for one device, adding reference-counted teardown, wake-up before
 * connecting, and display-size handling. Each constructor looks up the device's supported
 * resolutions once and registers on the SDK event bus; destroyP2P unregisters it. Preview,
 * playback and clarity calls first store a width/height pair in videoSize. The frame listener and
 * the snapshot callbacks then apply that pair to decoded frames and saved images. Disconnect and
 * destroy calls are checked against CameraReferenceManager, so the shared connection is only torn
 * down when the manager allows it.
 */
package com.tuya.smart.camera.middleware.p2p;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.bean.SupportResolution;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.event.ForeGroundStatusModel;
import com.tuya.smart.camera.camerasdk.bean.TuyaAudioFrameInfo;
import com.tuya.smart.camera.camerasdk.bean.TuyaVideoFrameInfo;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.tuya.smart.camera.middleware.CameraReferenceHolder;
import com.tuya.smart.camera.middleware.ResolutionUtils;
import com.tuya.smart.camera.middleware.SnapshotSaver;
import com.tuya.smart.camera.middleware.CameraReferenceManager;
import com.tuya.smart.camera.utils.chaos.CRC32;
import com.tuya.smart.camera.utils.chaos.IntToButeArray;
import com.tuya.smart.camera.utils.chaos.L;
import com.tuya.smart.ipc.panel.api.IIpcDiffPlugin;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.List;

public class InternalSyteNoCameraP2P extends SyteNoCameraP2P {
    /**
     * Only the second constructor sets this, so instances built with the first constructor always
     * take the superclass path in initCameraP2P.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Read once per instance in each constructor and passed to ResolutionUtils.getVideoSize
     * whenever the clarity changes.
     */
    public final List<SupportResolution.VideoResolution> supportedResolutions;
    /**
     * Holds a width/height pair taken from the current clarity; it stays null until
     * setVideoClarity, startPreview or startPlayBack runs, and every reader checks for length 2
     * before using it.
     */
    public int[] videoSize;
    /**
     * When true, connect skips the wake data-point publish, but only for provider 3; the provider
     * 2 wake is sent either way.
     */
    public boolean ignoreAwaking = false;

    /**
     * Registers the lifecycle observer, so the device's manager reference is released when an
     * AppCompatActivity is destroyed.
     */
    public InternalSyteNoCameraP2P(int channel, String devId, Activity activity) {
        super(channel, devId);
        observeLifecycle(activity);

        TuyaSmartSdk.getEventBus().register(this);

        supportedResolutions = ResolutionUtils.getSupportResolutions(devId);
    }

    /**
     * Sets channel and the weak activity reference before initDevice runs, and does not register a
     * lifecycle observer.
     */
    public InternalSyteNoCameraP2P(Activity activity, int channel, String devId) {
        activityRef = new WeakReference<>(activity);
        this.channel = channel;
        initDevice(devId);

        TuyaSmartSdk.getEventBus().register(this);

        supportedResolutions = ResolutionUtils.getSupportResolutions(devId);
    }

    /**
     * Other activity types are ignored, leaving release to the caller. On ON_DESTROY the observer
     * releases the devId reference and removes itself, so it acts once.
     */
    public final void observeLifecycle(Activity activity) {
        if (!(activity instanceof AppCompatActivity)) return;

        ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                    CameraReferenceManager.SingletonHolder.INSTANCE.release(devId);
                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                }
            }
        });

    }

    /**
     * With a live activity, the P2P object comes from the IIpcDiffPlugin service. If the service
     * is missing or returns something that is not an ICameraP2P, cameraP2P is left unchanged.
     * Without an activity, creation falls back to the superclass.
     */
    @Override
    public void initCameraP2P(String devId) {
        WeakReference<Activity> activityRef = this.activityRef;
        if (activityRef != null && activityRef.get() != null) {
            IIpcDiffPlugin plugin = PluginManager.service(IIpcDiffPlugin.class);
            if (plugin != null) {
                Object object = plugin.createCameraP2P(this.activityRef.get(), channel, devId);
                if (object instanceof ICameraP2P) {
                    this.cameraP2P = (ICameraP2P) object;
                }
            }
        } else {
            super.initCameraP2P(devId);
        }
    }

    /**
     * Business teardown runs only while the manager still holds a reference for this devId;
     * otherwise it is only logged.
     */
    @Override
    public void destroyCameraBusiness() {
        if (CameraReferenceManager.SingletonHolder.INSTANCE.hasReference(devId)) {
            super.destroyCameraBusiness();
        } else {
            com.tuya.smart.android.common.utils.L.i("InternalTuyaSmartCameraP2P", "destroyCameraBusiness ignore");
        }
    }

    /**
     * When a reference exists, the manager's holder is removed from its map and its camera is set
     * to null, after the superclass destroy. The event bus is unregistered in every case, so
     * onEvent stops after this call.
     */
    @Override
    public void destroyP2P() {
        if (CameraReferenceManager.SingletonHolder.INSTANCE.hasReference(devId)) {
            super.destroyP2P();
            CameraReferenceManager manager = CameraReferenceManager.SingletonHolder.INSTANCE;
            String devId = this.devId;
            CameraReferenceHolder holder = manager.holders.get(devId);
            if (holder != null) {
                if (manager.hasReference(devId)) {
                    if (holder.camera != null) {
                        L.d("CameraP2pManager", "removeCameraReference, devId: " + devId);
                        manager.holders.remove(devId);
                        manager.holders.isEmpty();
                        holder.camera = null;
                    }
                } else {
                    L.d("CameraP2pManager", "removeCameraReference ignore, devId: " + devId);
                }
            } else {
                L.d("CameraP2pManager", "removeCameraReference but holder is empty, devId: " + devId);
            }
            L.d("CameraP2pManager", "camera size: " + manager.holders.size());
        } else {
            com.tuya.smart.android.common.utils.L.i("InternalTuyaSmartCameraP2P", "destroyP2P ignore");
        }

        TuyaSmartSdk.getEventBus().unregister(this);
    }

    /**
     * Looks for the first schema with code wireless_awake and wakes the device according to its
     * SDK provider. super.connect runs whether or not a wake was sent or the device was found. For
     * provider 2 the wake is sent on topic "m/w/" + devId, so devId "abc" gives "m/w/abc", with
     * the local key's CRC32 as a byte array as the payload.
     */
    @Override
    public void connect(String devId, final OperationDelegateCallBack operationDelegateCallBack) {
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            for (SchemaBean schemaBean : deviceBean.getSchemaMap().values()) {
                if (schemaBean != null && schemaBean.code.equals("wireless_awake")) {

                    int provider = CameraConstant.getSdkProvider(deviceBean);
                    if (provider == 3) {
                        if (dpPublisher != null && !ignoreAwaking) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(schemaBean.id, true);
                            dpPublisher.publishDps(jsonObject.toString(), null);
                        }
                    } else if (2 == provider) {
                        // wake the device with the CRC32 checksum of its local key
                        if (deviceBean.getLocalKey() != null) {
                            int lowPowerKeyCRC32 = CRC32.getChecksum(deviceBean.getLocalKey().getBytes());
                            String wakeTopicS = "m/w/" + devId;
                            byte[] wakeKeyBytes = IntToButeArray.intToByteArray(lowPowerKeyCRC32);
                            TuyaIPCSdk.getHomeProxy().getCameraInstance().publishWirelessWake(wakeTopicS, wakeKeyBytes);
                        }
                    }

                    com.tuya.smart.android.common.utils.L.i("InternalTuyaSmartCameraP2P", "IPC wireless_awake sdkProvider =" + provider);
                    // Only the first wireless_awake schema is used.
                    break;
                }
            }
        }

        super.connect(devId, operationDelegateCallBack);
    }

    /**
     * Called through the event bus registration. When the app goes to the background while
     * isConnecting() is true, this calls super.disconnect and bypasses the reference check in this
     * class's disconnect.
     */
    public void onEvent(ForeGroundStatusModel event) {
        if (!event.isForeground()) {
            if (isConnecting()) {
                super.disconnect(null);
            }
        }
    }

    /**
     * connectState is reset to 0 in both branches. The underlying connection is only closed when
     * the manager's canConnect allows it, so other holders of the same device keep their session.
     */
    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        if (CameraReferenceManager.SingletonHolder.INSTANCE.canConnect(devId)) {
            if (cameraP2P != null) {
                cameraP2P.disconnect(callBack);
            }
            connectState = 0;
        } else {
            com.tuya.smart.android.common.utils.L.i("InternalTuyaSmartCameraP2P", "disconnect ignore");
            connectState = 0;
        }
    }

    /**
     * Closes the underlying connection without consulting CameraReferenceManager.
     */
    @Override
    public void disconnectDirect(OperationDelegateCallBack callBack) {
        if (cameraP2P != null) {
            cameraP2P.disconnect(callBack);
        }
        connectState = 0;
    }

    public WeakReference<IRegistorIOTCListener> viewListenerRef;

    /**
     * A view that implements IRegistorIOTCListener is held weakly and sees frames through
     * frameListener, which applies videoSize. Other objects go straight to the P2P object. Nothing
     * happens while cameraP2P is null.
     */
    @Override
    public void generateCameraView(Object object) {
        if (cameraP2P != null && object instanceof IRegistorIOTCListener) {
            viewListenerRef = new WeakReference<>((IRegistorIOTCListener) object);
            cameraP2P.generateCameraView(frameListener);
        } else {
            if (cameraP2P != null) {
                cameraP2P.generateCameraView(object);
            }
        }
    }

    // applies the display size of the current resolution before forwarding frames to the view
    public final IRegistorIOTCListener frameListener = new IRegistorIOTCListener() {

        // Overwrites the show width and height with videoSize before forwarding, so a frame
        // reports the size of the chosen clarity. Frames are dropped once the view has been
        // collected.
        @Override
        public void receiveFrameYUVData(int sessionID, ByteBuffer frameInfo, ByteBuffer y, ByteBuffer u, TuyaVideoFrameInfo videoFrameInfo, Object camera) {
            if (videoFrameInfo != null && videoSize != null && videoSize.length == 2) {
                videoFrameInfo.setShowWidth(videoSize[0]);
                videoFrameInfo.setShowHeight(videoSize[1]);
            }
            if (viewListenerRef != null && viewListenerRef.get() != null) {
                viewListenerRef.get().receiveFrameYUVData(sessionID, frameInfo, y, u, videoFrameInfo, camera);
            }
        }

        // Empty, so the wrapped view gets no PCM data through this listener.
        @Override
        public void receivePCMData(int sessionID, ByteBuffer pcm, TuyaAudioFrameInfo audioFrameInfo, Object camera) {
        }

        // Empty, so session status changes are not passed on to the wrapped view.
        @Override
        public void onSessionStatusChanged(Object camera, int sessionID, int err) {
        }
    };

    @Override
    public void setVideoClarity(int clarity, OperationDelegateCallBack operationDelegateCallBack) {
        // The size is updated even if cameraP2P is null and the clarity request is never sent.
        videoSize = ResolutionUtils.getVideoSize(clarity, supportedResolutions);

        if (cameraP2P != null) {
            cameraP2P.setVideoClarity(clarity, operationDelegateCallBack);
        }
    }

    @Override
    public void startPlayBack(int startTime, int endTime, int offset, OperationDelegateCallBack successCallback, OperationDelegateCallBack errorCallback) {
        // Playback always sizes frames with the fixed clarity value 4, whatever clarity live
        // preview used.
        videoSize = ResolutionUtils.getVideoSize(4, supportedResolutions);

        if (cameraP2P != null) {
            cameraP2P.startPlayBack(startTime, endTime, offset, successCallback, errorCallback);
        }
    }

    @Override
    public void startPreview(int clarity, final OperationDelegateCallBack operationDelegateCallBack) {
        videoSize = ResolutionUtils.getVideoSize(clarity, supportedResolutions);

        if (cameraP2P != null) {
            cameraP2P.startPreview(clarity, operationDelegateCallBack);
        }
    }

    @Override
    public void snapshot(String fileName,
                         Context context,
                         ICameraP2P.PLAYMODE mode,
                         final OperationDelegateCallBack callBack) {

        // The caller's onSuccess runs before the resize, so it sees the file at path data before
        // it is rescaled to videoSize.
        OperationDelegateCallBack operationDelegateCallBack = new OperationDelegateCallBack() {
            public void onSuccess(int sessionId, int requestId, String data) {
                if (callBack != null) {
                    callBack.onSuccess(sessionId, requestId, data);
                }

                if (videoSize != null && videoSize.length == 2) {
                    SnapshotSaver.resize(data, videoSize[0], videoSize[1]);
                }
            }

            public void onFailure(int sessionId, int requestId, int errCode) {
                if (callBack != null) {
                    callBack.onFailure(sessionId, requestId, errCode);
                }
            }
        };

        if (cameraP2P != null) {
            cameraP2P.snapshot(fileName, context, mode, operationDelegateCallBack);
        }
    }

    @Override
    public void snapshot(String fileName,
                         Context context,
                         ICameraP2P.PLAYMODE mode,
                         int bitStreamType,
                         final OperationDelegateCallBack callBack) {

        // Same wrapping as the three-argument snapshot: the caller is notified first, then the
        // file named by data is resized when a size is known.
        OperationDelegateCallBack operationDelegateCallBack = new OperationDelegateCallBack() {
            public void onSuccess(int sessionId, int requestId, String data) {
                if (callBack != null) {
                    callBack.onSuccess(sessionId, requestId, data);
                }

                if (videoSize != null && videoSize.length == 2) {
                    SnapshotSaver.resize(data, videoSize[0], videoSize[1]);
                }
            }

            public void onFailure(int sessionId, int requestId, int errCode) {
                if (callBack != null) {
                    callBack.onFailure(sessionId, requestId, errCode);
                }
            }
        };

        if (cameraP2P != null) {
            cameraP2P.snapshot(fileName, context, mode, bitStreamType, operationDelegateCallBack);
        }
    }

    /**
     * The resize runs right after the call returns, on the file path + deviceId + ".jpg". For path
     * "/a/" and deviceId "d1" that is "/a/d1.jpg", so path needs its trailing separator.
     */
    @Override
    public void snapshotSilence(String path, String deviceId) {

        if (cameraP2P != null) {
            cameraP2P.snapshotSilence(path, deviceId);
        }

        if (videoSize != null && videoSize.length == 2) {
            SnapshotSaver.resize(path + deviceId + ".jpg", videoSize[0], videoSize[1]);
        }
    }

    @Override
    public void snapshot(String path,
                         String fileName,
                         Context context,
                         final OperationDelegateCallBack callBack) {

        // The caller's callback gets the result before the saved image at data is resized to
        // videoSize.
        OperationDelegateCallBack operationDelegateCallBack = new OperationDelegateCallBack() {
            public void onSuccess(int sessionId, int requestId, String data) {
                if (callBack != null) {
                    callBack.onSuccess(sessionId, requestId, data);
                }

                if (videoSize != null && videoSize.length == 2) {
                    SnapshotSaver.resize(data, videoSize[0], videoSize[1]);
                }
            }

            public void onFailure(int sessionId, int requestId, int errCode) {
                if (callBack != null) {
                    callBack.onFailure(sessionId, requestId, errCode);
                }
            }
        };

        if (cameraP2P != null) {
            cameraP2P.snapshot(path, fileName, context, operationDelegateCallBack);
        }
    }

    /**
     * Sets the count to zero but leaves the holder in the map; a missing holder is only logged.
     */
    @Override
    public void clearReferenceCount() {
        CameraReferenceManager manager = CameraReferenceManager.SingletonHolder.INSTANCE;
        String devId = this.devId;
        CameraReferenceHolder holder = manager.holders.get(devId);
        String message;
        if (holder != null) {
            holder.referenceCount = 0;
            message = "clear, now: " + holder.referenceCount + " devId: " + devId;
        } else {
            message = "clear but holder is empty, devId: " + devId;
        }
        L.d("CameraP2pManager", message);
    }

    @Override
    public void setIgnoreAwaking(boolean ignoreAwaking) {
        this.ignoreAwaking = ignoreAwaking;
    }
}
