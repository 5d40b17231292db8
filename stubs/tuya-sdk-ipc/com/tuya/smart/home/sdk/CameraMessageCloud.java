// Stand-in for the cameras' message cloud (part of LocalCloud, not rebuilt): the alarm messages a home's cameras
// leave (alarm, the camera's side), each with an id, and the app's deleting of them (TuyaIPCSdk.getMessage()).
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCMsg;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CameraMessageCloud implements ITuyaIPCMsg {
    public static final CameraMessageCloud INSTANCE = new CameraMessageCloud();

    private LocalCloud owner;
    private final Map<String, String> messageCamera = new LinkedHashMap<>();
    private long ids = 9000;

    private CameraMessageCloud() {
    }

    private synchronized Map<String, String> messages() {
        if (owner != LocalCloud.get()) {
            owner = LocalCloud.get();
            messageCamera.clear();
        }
        return messageCamera;
    }

    /** The camera's side: it leaves an alarm message; returns the message's id. */
    public synchronized String alarm(String devId) {
        String id = String.valueOf(++ids);
        messages().put(id, devId);
        return id;
    }

    /** The ids of a camera's alarm messages, oldest first. */
    public synchronized List<String> messageIds(String devId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : messages().entrySet()) {
            if (e.getValue().equals(devId)) out.add(e.getKey());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T createCameraMessage() {
        return (T) new ITYCameraMessage() {
            @Override
            public void deleteMotionMessageList(List ids, ITuyaResultCallback callback) {
                boolean all;
                synchronized (CameraMessageCloud.this) {
                    all = messages().keySet().containsAll(ids);
                    if (all) messages().keySet().removeAll(ids);
                }
                if (callback != null) {
                    if (all) callback.onSuccess(Boolean.TRUE);
                    else callback.onError("MESSAGE_NOT_EXIST", "no such message");
                }
            }
        };
    }
}
