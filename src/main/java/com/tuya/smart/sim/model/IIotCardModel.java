package com.tuya.smart.sim.model;

import android.net.Uri;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sim.api.bean.IotCardInfoBean;
import com.tuya.smart.sim.api.bean.RealNameAuthBean;

/** The IoT card's cloud requests. */
public interface IIotCardModel {
    void fetchIotCardInfo(String iccid, ITuyaDataCallback<IotCardInfoBean> callback);

    void getRealNameAuthData(String devId, ITuyaDataCallback<RealNameAuthBean> callback);

    void syncRealNameResult(String iccid, ITuyaDataCallback<Boolean> callback);

    void getValueAddedUrl(String uuid, long homeId, ITuyaDataCallback<Uri> callback);

    void onDestroy();
}
