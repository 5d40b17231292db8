package com.tuya.smart.commonbiz.manager;

import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import com.tuya.smart.commonbiz.api.OnGroupStatusListener;
import com.tuya.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.tuya.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.manager.infrared.InfraredSubDevDisplayManagerImpl;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home page's device service (service table: AbsDeviceService): one control manager and one parsed
 * data-point bean per device or group (keyed as DeviceTool and GroupTool make the keys), created from the
 * device core cache when first asked for; their status goes to the registered listeners, and what happens to
 * the home's devices and groups (added, renamed, removed, dissolved) to the device service listeners.
 */
public class DeviceService extends AbsDeviceService {

    private final DeviceTool mDeviceTool = new DeviceTool();
    private final GroupTool mGroupTool = new GroupTool();
    private final Map<String, OperateAndStatusManager> mManagers = new ConcurrentHashMap<>();
    private final Map<String, IClientParseBean> mParseBeans = new ConcurrentHashMap<>();
    private final List<OnDeviceServiceListener> mServiceListeners = new CopyOnWriteArrayList<>();
    private final IIPCSubDevDisplayManager mIpcSubDevDisplayManager = new IpcSubDevDisplayManagerImpl();
    private final IInfraredSubDevDisplayManager mInfraredSubDevDisplayManager = new InfraredSubDevDisplayManagerImpl();

    private static DeviceBean device(String devId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
    }

    private static GroupBean group(long groupId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(groupId);
    }

    private <T, L> IClientParseBean parse(IClientTool<T, L> tool, T bean) {
        String key = tool.generateKey(bean);
        IClientParseBean parseBean = mParseBeans.get(key);
        if (parseBean == null) {
            parseBean = tool.generateDeviceParseBean(bean);
            mParseBeans.put(key, parseBean);
        } else {
            tool.updateClientParseBean(parseBean, bean);
        }
        OperateAndStatusManager manager = mManagers.get(key);
        if (manager == null) {
            mManagers.put(key, tool.generateManager(bean));
        } else {
            manager.updateData(bean);
        }
        return parseBean;
    }

    private void drop(String key) {
        mParseBeans.remove(key);
        OperateAndStatusManager manager = mManagers.remove(key);
        if (manager != null) {
            manager.onDestroy();
        }
    }

    private <T, L> void publish(IClientTool<T, L> tool, T bean, String id, String dps, IResultCallback callback) {
        if (bean == null) {
            if (callback != null) callback.onError("NOT_FOUND", "no device or group " + id);
            return;
        }
        parse(tool, bean);
        mManagers.get(tool.generateKey(bean)).publishDps(dps, callback);
    }

    @Override
    public void publishDps(String devId, String dps, IResultCallback callback) {
        publish(mDeviceTool, device(devId), devId, dps, callback);
    }

    @Override
    public void publishDps(long groupId, String dps, IResultCallback callback) {
        publish(mGroupTool, group(groupId), String.valueOf(groupId), dps, callback);
    }

    @Override
    public IClientParseBean getDeviceParse(String devId) {
        DeviceBean bean = device(devId);
        return bean == null ? mParseBeans.get(devId) : parse(mDeviceTool, bean);
    }

    @Override
    public IClientParseBean getDeviceParse(long groupId) {
        GroupBean bean = group(groupId);
        return bean == null ? mParseBeans.get(GroupTool.generateKey(groupId)) : parse(mGroupTool, bean);
    }

    @Override
    public IClientParseBean updateDeviceParseData(DeviceBean deviceBean) {
        return parse(mDeviceTool, deviceBean);
    }

    @Override
    public IClientParseBean updateGroupParseData(GroupBean groupBean) {
        return parse(mGroupTool, groupBean);
    }

    @Override
    public void registerClientStatusListener(OnDeviceStatusListener deviceListener, OnGroupStatusListener groupListener) {
        mDeviceTool.registerClientStatusListener(deviceListener);
        mGroupTool.registerClientStatusListener(groupListener);
    }

    @Override
    public void unregisterClientStatusListener(OnDeviceStatusListener deviceListener, OnGroupStatusListener groupListener) {
        mDeviceTool.unregisterClientStatusListener(deviceListener);
        mGroupTool.unregisterClientStatusListener(groupListener);
    }

    @Override
    public void registerDeviceServiceListener(OnDeviceServiceListener listener) {
        if (listener != null && !mServiceListeners.contains(listener)) {
            mServiceListeners.add(listener);
        }
    }

    @Override
    public void unregisterDeviceServiceListener(OnDeviceServiceListener listener) {
        mServiceListeners.remove(listener);
    }

    @Override
    public void onGroupAdd(long groupId) {
        for (OnDeviceServiceListener l : mServiceListeners) l.onGroupAdd(groupId);
    }

    @Override
    public void onDeviceRemoved(String devId) {
        drop(devId);
        for (OnDeviceServiceListener l : mServiceListeners) l.onDeviceRemoved(devId);
    }

    @Override
    public void onGroupDissolved(long groupId) {
        drop(GroupTool.generateKey(groupId));
        for (OnDeviceServiceListener l : mServiceListeners) l.onGroupDissolved(groupId);
    }

    @Override
    public void onGroupNameChanged(long groupId, String name) {
        for (OnDeviceServiceListener l : mServiceListeners) l.onGroupNameChanged(groupId, name);
    }

    @Override
    public void onDeviceNameChanged(String devId, String name) {
        for (OnDeviceServiceListener l : mServiceListeners) l.onDeviceNameChanged(devId, name);
    }

    @Override
    public void onDevicesAdd(List<String> devIds, boolean isShare) {
        for (OnDeviceServiceListener l : mServiceListeners) l.onDevicesAdd(devIds, isShare);
    }

    @Override
    public void onShareDeviceChanged(List<DeviceBean> deviceBeans) {
        for (OnDeviceServiceListener l : mServiceListeners) l.onShareDeviceChanged(deviceBeans);
    }

    @Override
    public void onShareGroupChanged(List<GroupBean> groupBeans) {
        for (OnDeviceServiceListener l : mServiceListeners) l.onShareGroupChanged(groupBeans);
    }

    @Override
    public void onShareFamilyRemoved() {
        for (OnDeviceServiceListener l : mServiceListeners) l.onShareFamilyRemoved();
    }

    @Override
    public IIPCSubDevDisplayManager getIpcSubDevDisplayManager() {
        return mIpcSubDevDisplayManager;
    }

    @Override
    public IInfraredSubDevDisplayManager getInfraredSubDevShownManager() {
        return mInfraredSubDevDisplayManager;
    }
}
