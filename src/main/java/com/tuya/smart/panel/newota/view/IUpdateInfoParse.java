package com.tuya.smart.panel.newota.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

/** The answer to a request for a device's upgrade info. */
public interface IUpdateInfoParse {
    void onReceivedInfo(List<UpgradeInfoBean> list);

    void onError(String code, String error);
}
