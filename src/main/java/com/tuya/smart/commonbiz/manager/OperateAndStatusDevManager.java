/*
 * Base class for per-device managers. As the IDevListener given to the device layer, it forwards
 * info, dp and online-status callbacks to the OnDeviceStatusListener passed in, and skips them
 * when that listener is null. Network status changes and removal are received but not forwarded.
 */
package com.tuya.smart.commonbiz.manager;

import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * DeviceBean操作发布管理类
 */
public abstract class OperateAndStatusDevManager extends OperateAndStatusManager<DeviceBean> implements IDevListener {

    /**
     * In the managers DeviceTool creates, this is the DeviceTool itself, which then fans each
     * callback out to its registered listeners.
     */
    protected OnDeviceStatusListener mListener;


    public OperateAndStatusDevManager(DeviceBean bean, OnDeviceStatusListener listener) {
        super(bean);
        mListener = listener;
    }

    private void onDevInfoUpdateCallback(String devId) {
        if (mListener != null) {
            mListener.onDevInfoUpdate(devId);
        }
    }

    private void onDpUpdateCallback(String devId, String dpStr) {
        if (mListener != null) {
            mListener.onDpUpdate(devId, dpStr);
        }
    }

    private void onStatusChangedCallback(String devId, boolean online) {
        if (mListener != null) {
            mListener.onStatusChanged(devId, online);
        }
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        onDevInfoUpdateCallback(devId);
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        onDpUpdateCallback(devId, dpStr);
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        onStatusChangedCallback(devId, online);
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
    }

    @Override
    public void onRemoved(String devId) {
    }
}
