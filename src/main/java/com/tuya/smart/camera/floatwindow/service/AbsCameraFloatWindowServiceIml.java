package com.tuya.smart.camera.floatwindow.service;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.camera.floatwindow.utils.FloatWindowManager;
import com.tuya.smart.ipc.panel.api.AbsCameraFloatWindowService;

public class AbsCameraFloatWindowServiceIml extends AbsCameraFloatWindowService {


    @Override
    public void closeFloatWindow() {
        FloatWindowManager.INSTANCE.closeFloatWindow();
    }

    @Override
    public boolean isPlayInFloatWindow(String devId) {
        return FloatWindowManager.INSTANCE.isPlayInFloatWindow(devId);
    }

    @Override
    public void openFloatWindow(final Activity activity, final String devId, final Callback callback) {
        // Invalid input answers false at once on the calling thread, without reaching the window
        // manager.
        if (activity == null || TextUtils.isEmpty(devId)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // Opening is done on the UI thread, so the result callback always arrives there when input
        // is valid.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no callback the window is still not opened, since the open call sits inside
                // this check.
                if (callback != null) {
                    callback.onResult(FloatWindowManager.INSTANCE.openFloatWindow(activity, devId));
                }
            }
        });
    }
}
