package com.tuya.smart.ipc.panelmore.utils;

import com.tuya.smart.camera.base.func.ICameraFunc;

/**
 * A settings entry with its place in the list (null where no config gives one).
 */
class CameraFuncHolder {
    final ICameraFunc func;
    final Integer index;

    CameraFuncHolder(ICameraFunc func, Integer index) {
        this.func = func;
        this.index = index;
    }
}
