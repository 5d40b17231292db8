package com.tuya.smart.sim.api.plugin;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sim.api.bean.IotCardInfoBean;
import com.tuya.smart.sim.api.listener.IAuthorizationResultCallback;

/** What a device panel asks of the IoT card bundle. */
public interface IIotCardLogic {
    void checkCardDataRecharge(String devId, String iccId, ITuyaDataCallback<IotCardInfoBean> callback);

    void checkIotCardState(String devId);

    void checkRealNameAuthStatus(String devId, IAuthorizationResultCallback callback);

    boolean needCertification(String devId);

    boolean supportDataRecharge(String devId);

    void navigateToValueAddedUrl(String devId);

    void onDestroy();
}
