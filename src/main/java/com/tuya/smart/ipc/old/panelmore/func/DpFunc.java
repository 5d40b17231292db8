package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.ICameraFunc;
import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

/**
 * Base for entries backed by a data point of the camera: subclasses give the text and the current
 * value, and write the value through the camera's device manager.
 */
public abstract class DpFunc implements ICameraFunc {

    protected ITuyaMqttCameraDeviceManager mISyteNoCamera;

    public DpFunc(ITuyaMqttCameraDeviceManager iSyteNoCamera) {
        mISyteNoCamera = iSyteNoCamera;
    }

    abstract String getDescribe(Context context);

    abstract Object getCurrentValue();
}
