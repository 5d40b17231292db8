package com.tuya.smart.commonbiz.api;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.tuya.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * The home page's device service (a bundle's service API): sends data points to a device or group,
 * keeps each one's parsed data points, passes on their status, and is told when a group is made or
 * dissolved or a device added, renamed or removed.
 */
public abstract class AbsDeviceService extends MicroService implements OnDeviceServiceListener {

    public abstract void publishDps(String devId, String dps, IResultCallback callback);

    public abstract void publishDps(long groupId, String dps, IResultCallback callback);

    public abstract IClientParseBean getDeviceParse(String devId);

    public abstract IClientParseBean getDeviceParse(long groupId);

    public abstract IClientParseBean updateDeviceParseData(DeviceBean deviceBean);

    public abstract IClientParseBean updateGroupParseData(GroupBean groupBean);

    public abstract void registerClientStatusListener(OnDeviceStatusListener deviceListener, OnGroupStatusListener groupListener);

    public abstract void unregisterClientStatusListener(OnDeviceStatusListener deviceListener, OnGroupStatusListener groupListener);

    public abstract void registerDeviceServiceListener(OnDeviceServiceListener listener);

    public abstract void unregisterDeviceServiceListener(OnDeviceServiceListener listener);

    public abstract IIPCSubDevDisplayManager getIpcSubDevDisplayManager();

    public abstract IInfraredSubDevDisplayManager getInfraredSubDevShownManager();
}
