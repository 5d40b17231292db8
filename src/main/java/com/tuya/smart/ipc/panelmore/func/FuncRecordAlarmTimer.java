package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.camera.ui.R;

/**
 * Row of the memory card's recording schedule (timers that switch local recording on and off); a
 * click sends its message code.
 */
public class FuncRecordAlarmTimer extends DevFunc {
    private final ITuyaMqttCameraDeviceManager mISyteNoCamera;

    public FuncRecordAlarmTimer(int msgCode, ITuyaMqttCameraDeviceManager camera) {
        super(msgCode);
        mISyteNoCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_alarm_timer_settings_txt;
    }

    /** Offered while the camera has a local recording switch. */
    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportSdCardRecordSwitch();
    }
}
