/*
 * Base for settings entries backed by a camera device manager, which subclasses read through the
 * shared protected field. beforeOperate lets a dynamic setting config, registered under
 * dynamicTypeName, take over an operation. When no config is found, or it has no operate callback,
 * the operation proceeds through onContinue.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panel.api.ITuyaCameraSettingInterceptCallback;
import com.tuya.smart.ipc.panel.api.ITuyaCameraSettingOperateCallback;
import com.tuya.smart.ipc.panel.api.TuyaCameraSettingConfigBean;
import com.tuya.smart.ipc.panelmore.utils.DynamicSettingManagerV2;

public abstract class DpFunc implements ICameraFunc {


    /**
     * Text shown under the entry's title; several subclasses return null.
     */
    abstract String getDescribe(Context context);

    /**
     * Raw value the description is built from.
     */
    abstract Object getCurrentValue();

    /**
     * Set only by the constructor and may be null, which FuncAlarmInterVal checks before use.
     */
    protected ITuyaMqttCameraDeviceManager mISyteNoCamera;

    public DpFunc(ITuyaMqttCameraDeviceManager iTuyaCamera) {
        mISyteNoCamera = iTuyaCamera;
    }

    @Override
    public void beforeOperate(ITuyaCameraSettingInterceptCallback iTuyaCameraSettingInterceptCallback) {
        // Looks up a config by this entry's type name; the default name here is null.
        TuyaCameraSettingConfigBean tuyaCameraSettingConfigBean = DynamicSettingManagerV2.getInstance().isConfig(dynamicTypeName());
        if (tuyaCameraSettingConfigBean != null) {
            ITuyaCameraSettingOperateCallback callback = tuyaCameraSettingConfigBean.getOperateCallback();
            if (null != callback) {
                // The config callback now decides whether to continue; onContinue is not called
                // from here in this case.
                callback.onOperate(iTuyaCameraSettingInterceptCallback);
                return;
            }
        }
        iTuyaCameraSettingInterceptCallback.onContinue();
    }

    @Override
    public String dynamicTypeName() {
        return null;
    }
}
