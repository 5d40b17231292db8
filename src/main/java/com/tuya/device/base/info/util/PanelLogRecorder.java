package com.tuya.device.base.info.util;

import com.tuya.smart.android.common.utils.L;

/**
 * Records the steps a user takes on the device information screens (5 room choice, 6 rename, 7 picture from the
 * album, 8 picture menu) in the log, with what came with them.
 */
public class PanelLogRecorder {
    private static final String TAG = "PanelLogRecorder";
    private static final PanelLogRecorder INSTANCE = new PanelLogRecorder();

    public static PanelLogRecorder getInstance() {
        return INSTANCE;
    }

    public void handleLog(int action, Object data) {
        L.i(TAG, "action " + action + (data == null ? "" : ": " + data));
    }
}
