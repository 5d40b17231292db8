package com.tuya.smart.panel.ota.api;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.ota.enums.OTACheckStatusEnum;

import java.util.List;

/** The answer of a firmware check: the device's upgrade info and what it means, or the error. */
public interface IOTACheckResult {
    void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, OTACheckStatusEnum status);

    void onError(String errorCode, String errorMsg);
}
