package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.ValueSchemaBean;

/** The old list's battery model, with the step of the low battery threshold ("wireless_lowpower"). */
public class CameraElectricModel extends com.tuya.smart.ipc.old.panelmore.model.CameraElectricModel implements ICameraElectricModel {

    public CameraElectricModel(Context context, SafeHandler handler, String devId) {
        super(context, handler, devId);
    }

    /** The schema's step, or 1 when the camera gives none. */
    @Override
    public int getStepElectricTip() {
        ValueSchemaBean schema = mMQTTCamera == null ? null
                : mMQTTCamera.querySchemaPropertyByDPCode("wireless_lowpower", ValueSchemaBean.class);
        return schema == null || schema.step <= 0 ? 1 : schema.step;
    }
}
