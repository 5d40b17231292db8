package com.tuya.smart.homepage.model;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.sdk.bean.GroupBean;

/** Reads a home item's data points and sends commands to its device or group. */
public interface IDpStatusModel {
    IClientParseBean getDeviceParseBean(String uiId);

    GroupBean getOriginalData(String uiId);

    int requestDpGroupOperate(String uiId, String dps);

    int requestDpOperate(String uiId, String dps);
}
