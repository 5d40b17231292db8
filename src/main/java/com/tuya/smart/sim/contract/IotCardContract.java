package com.tuya.smart.sim.contract;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sim.api.bean.IotCardInfoBean;
import com.tuya.smart.sim.api.bean.RealNameAuthBean;

/** The IoT card checks' presenter and the tips it shows. */
public interface IotCardContract {

    interface IIotCardPresenter {
        void backToHome();

        void onDestroy();

        DeviceBean getDeviceInfo(String devId);

        void queryCertificationResult(String iccid);

        void requestIotCardData(String devId, String iccid, ITuyaDataCallback<IotCardInfoBean> callback);

        void requestRealNameAuthData(String devId, ITuyaDataCallback<RealNameAuthBean> callback);

        void requestValueAddedUrl(String devId);

        boolean supportDataRecharge(String devId);

        boolean needRealNameCertification(String devId);

        void gotoCertification(String url);
    }

    interface IIotCardDataView {
        void showCertificationTip(String url);

        void showErrorTip(String errorCode, String error);

        void showRechargeTip(String devId, boolean isShared);

        void showToast(String msg);
    }
}
