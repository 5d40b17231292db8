package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.usecase.panelmore.bean.NetworkCheckBean;
import com.tuya.smart.panel.usecase.panelmore.bean.RssiExtremityBean;

import java.util.List;

/** A device's network check: its steps, their results (signal, addresses) and the signal's range. */
public interface INetworkCheck {

    interface CheckResultCallback {
        void onGetCheckResultSuccess(List<NetworkCheckBean> list);

        void onGetCheckResultFailure();
    }

    interface GetRssiExtremityCallback {
        void getRssiExtremitySuccess(RssiExtremityBean rssiExtremityBean);

        void getRssiExtremityFailure();
    }

    /** The check's model: the steps before the check, the check's results, the signal's range. */
    interface INetworkCheckModelView {
        List<NetworkCheckBean> getCheckData();

        void getCheckResultData(String devId, CheckResultCallback checkResultCallback);

        void getRssiExtremity(String devId, GetRssiExtremityCallback getRssiExtremityCallback);

        void onDestroy();
    }
}
