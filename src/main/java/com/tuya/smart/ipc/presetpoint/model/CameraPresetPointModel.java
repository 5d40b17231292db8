/*
 * MQTT-backed model that only exposes the device's preset-set choices. Its isInitCamera and
 * isConnect checks always return false.
 */
package com.tuya.smart.ipc.presetpoint.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.model.BaseMqttModel;
import com.tuya.sdk.ble.core.bean.EnumSchemaExBean;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointContract;

import java.util.ArrayList;
import java.util.List;

public class CameraPresetPointModel extends BaseMqttModel implements CameraPresetPointContract.ICameraPresetPointModel {

    public CameraPresetPointModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public List<String> getPresetSetPoints() {
        // Copies the enum range of "ipc_preset_set" into a new list, so callers can change it
        // without touching the schema. Returns null when there is no MQTT camera.
        return mMQTTCamera != null ?
                new ArrayList<>(mMQTTCamera.getPTZManager().
                        getSchemaProperty("ipc_preset_set", EnumSchemaExBean.class)
                        .getRange()) : null;
    }

}
