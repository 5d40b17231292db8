package com.tuya.smart.ipc.panel.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

/** The camera's floating window: a camera's live view in a small window over the other screens. */
public abstract class AbsCameraFloatWindowService extends MicroService {

    /** Hears whether the window was opened. */
    public interface Callback {
        void onResult(boolean success);
    }

    public abstract void closeFloatWindow();

    public abstract boolean isPlayInFloatWindow(String devId);

    public abstract void openFloatWindow(Activity activity, String devId, Callback callback);
}
