/*
 * Forwards float window requests to the shared FloatWindowManager instance. openFloatWindow
 * rejects a missing activity or device id by reporting false at once on the calling thread.
 * Otherwise it opens the window on the activity's UI thread and reports the manager's result from
 * there.
 */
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
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives false without
        // touching the manager.
        if (activity == null || TextUtils.isEmpty(devId)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // The manager is called only from the UI thread, whatever thread calls openFloatWindow.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The window is opened even with no callback; the result is only reported when a
                // callback is given.
                boolean result = FloatWindowManager.INSTANCE.openFloatWindow(activity, devId);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
