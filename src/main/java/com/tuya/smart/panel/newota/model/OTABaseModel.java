/*
 * Base for OTA models: each constructor stores the device id and immediately fetches that device's
 * Wi-Fi OTA use case from the OtaUseCaseManager singleton. Subclasses and queryWifiSignal then
 * call into that use case. Subclasses supply checkOTAInfo and startOTA, and onDestroy releases the
 * use case.
 */
package com.tuya.smart.panel.newota.model;

import android.content.Context;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;
import com.tuya.smart.panel.ota.OtaUseCaseManager;
import com.tuya.smart.panel.ota.api.IWifiOtaUseCase;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

public abstract class OTABaseModel extends BaseModel {

    /**
     * Set only by the four-argument constructor; the other two leave it null, so subclass
     * callbacks guarded on it are skipped until it is assigned.
     */
    protected IOTAView.IOTAControlModel mModel;
    protected String mDevId;
    protected IWifiOtaUseCase mOtaUseCase;

    public OTABaseModel(Context context, SafeHandler mHandler, String devId, IOTAView.IOTAControlModel model) {
        super(context, mHandler);
        mDevId = devId;
        mModel = model;
        init(mDevId);
    }

    /**
     * Returns null when the device plugin service is not registered; otherwise returns whatever
     * the device list cache holds for devId.
     */
    public DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) {
            return null;
        }
        return plugin.getDevListCacheManager().getDev(devId);
    }
    public OTABaseModel(Context context, SafeHandler mHandler, String devId) {
        super(context, mHandler);
        mDevId = devId;
        init(mDevId);
    }

    public OTABaseModel(Context context, String devId) {
        super(context);
        mDevId = devId;
        init(mDevId);
    }

    /**
     * Called from every constructor after mDevId is set; the result may be null, which each
     * use-case call here and in OTANormalModel checks.
     */
    public void init(String devId) {
        mOtaUseCase = OtaUseCaseManager.getInstance().getWifiOtaUseCase(devId);
    }

    public abstract void checkOTAInfo(IUpdateInfoParse parse);

    /**
     * Empty hook; subclasses override it to register status listeners on the use case.
     */
    public void initListener() {
    }

    public abstract void startOTA();

    @Override
    public void onDestroy() {
        if (mOtaUseCase != null) {
            mOtaUseCase.onDestroy();
        }
    }

    /**
     * 查询设备网络连接状态
     * @param callback
     */
    public void queryWifiSignal(final ITuyaDataCallback<Boolean> callback) {
        // With no use case the callback is never invoked, and a null callback discards the result.
        if (mOtaUseCase != null) {
            mOtaUseCase.checkWifiSignal(new ITuyaDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        }
    }
}
