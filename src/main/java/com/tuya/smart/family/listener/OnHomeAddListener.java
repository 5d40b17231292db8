package com.tuya.smart.family.listener;

import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/** A home change listener told only of added homes; the other changes are ignored. */
public abstract class OnHomeAddListener implements ITuyaHomeChangeListener {

    @Override
    public void onHomeInvite(long homeId, String homeName) {
    }

    @Override
    public void onHomeRemoved(long homeId) {
    }

    @Override
    public void onHomeInfoChanged(long homeId) {
    }

    @Override
    public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
    }

    @Override
    public void onSharedGroupList(List<GroupBean> sharedGroupList) {
    }

    @Override
    public void onServerConnectSuccess() {
    }
}
