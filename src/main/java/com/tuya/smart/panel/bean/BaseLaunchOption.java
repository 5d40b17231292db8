package com.tuya.smart.panel.bean;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.UiInfo;

/**
 * The launch options a React Native panel starts with: its device information under "devInfo", which the
 * panel's JavaScript reads as its initial props.
 */
public class BaseLaunchOption {

    protected final Bundle mDevInfo = new Bundle();

    public void setBaseLaunchOption(DeviceBean deviceBean) {
        mDevInfo.putString("devId", deviceBean.getDevId());
        mDevInfo.putString("productId", deviceBean.getProductId());
        mDevInfo.putString("uiId", deviceBean.getUi());
        mDevInfo.putString("uiPhase", deviceBean.getUiPhase());
        mDevInfo.putString("uiType", deviceBean.getUiType());
        mDevInfo.putString("appRnVersion", deviceBean.getAppRnVersion());
        mDevInfo.putString("schema", deviceBean.getSchema());
        mDevInfo.putString("dps", JSON.toJSONString(deviceBean.getDps()));
        mDevInfo.putBoolean("isShare", deviceBean.getIsShare());
    }

    public void setBaseUiInfo(UiInfo uiInfo) {
        mDevInfo.putString("uiId", uiInfo.getUi());
        mDevInfo.putString("uiPhase", uiInfo.getPhase());
        mDevInfo.putString("uiType", uiInfo.getType());
        mDevInfo.putString("appRnVersion", uiInfo.getAppRnVersion());
    }

    public void setIsTab(boolean isTab) {
        mDevInfo.putBoolean("isTab", isTab);
    }

    public void setPid(String productId) {
        mDevInfo.putString("productId", productId);
    }

    public void setName(String name) {
        mDevInfo.putString("name", name);
    }

    public void isOnline(boolean online) {
        mDevInfo.putBoolean("isOnline", online);
    }

    public void isLocalOnline(boolean localOnline) {
        mDevInfo.putBoolean("isLocalOnline", localOnline);
    }

    public void isVDevice(boolean vDevice) {
        mDevInfo.putBoolean("isVDevice", vDevice);
    }

    public void setGroupId(long groupId) {
        mDevInfo.putLong("groupId", groupId);
    }

    public void setNetworkType(String networkType) {
        mDevInfo.putString("networkType", networkType);
    }

    public Bundle getDevInfo() {
        return mDevInfo;
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putBundle("devInfo", mDevInfo);
        return bundle;
    }
}
