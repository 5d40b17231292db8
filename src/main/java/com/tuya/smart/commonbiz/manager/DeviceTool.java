/*
 * Acts as the device-side tool of the client manager: it picks a manager for each device, builds
 * and refreshes parse beans from a DeviceBean, and keys devices by their bare devId. Each manager
 * it creates gets this tool as its status listener. Device info, dp and online callbacks therefore
 * flow from the manager into this class and fan out to every registered OnDeviceStatusListener.
 * Before a parse bean is refreshed, a mesh device reachable only locally has its dps replaced from
 * the mesh plugin's cache.
 */
package com.tuya.smart.commonbiz.manager;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import com.tuya.smart.commonbiz.bean.ClientParseBean;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceTool implements IClientTool<DeviceBean, OnDeviceStatusListener>, OnDeviceStatusListener {

    /**
     * A copy-on-write list, so each dispatch loop iterates a snapshot. A listener may register or
     * unregister during a callback without a ConcurrentModificationException.
     */
    private List<OnDeviceStatusListener> mOnDeviceStatusListenerList = new CopyOnWriteArrayList<>();

    public DeviceTool() {

    }

    /**
     * Returns null when the mesh plugin service is not available, and the caller then keeps the
     * bean's existing dps.
     */
    private Map<String, Object> getMeshDeviceCacheDps(String meshID, String meshSN) {
        ITuyaBlueMeshPlugin service = PluginManager.service(ITuyaBlueMeshPlugin.class);
        if (service == null) {
            return null;
        }
        return service.getMeshStatusInstance().getMeshDeviceCacheDps(meshID, meshSN);
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        for (OnDeviceStatusListener onDeviceStatusListener : mOnDeviceStatusListenerList) {
            onDeviceStatusListener.onDevInfoUpdate(devId);
        }
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        for (OnDeviceStatusListener onDeviceStatusListener : mOnDeviceStatusListenerList) {
            onDeviceStatusListener.onDpUpdate(devId, dpStr);
        }
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        for (OnDeviceStatusListener onDeviceStatusListener : mOnDeviceStatusListenerList) {
            onDeviceStatusListener.onStatusChanged(devId, online);
        }
    }

    @Override
    public ClientParseBean generateDeviceParseBean(DeviceBean deviceBean) {
        return new ClientParseBean(deviceBean.getProductBean(), deviceBean.getDps(), deviceBean.getDpName());
    }

    @Override
    public String generateKey(DeviceBean bean) {
        return bean.getDevId();
    }

    @Override
    public OperateAndStatusManager generateManager(DeviceBean bean) {
        // Virtual mesh devices go to the Wi-Fi manager, so only real mesh devices use the mesh
        // listener and mesh publishing.
        if (bean.isBleMesh() && !bean.isVirtual()) {
            return new OperateAndStatusMeshDevManager(bean, this);
        } else {
            return new OperateAndStatusWifiDevManager(bean, this);
        }
    }

    @Override
    public void registerClientStatusListener(OnDeviceStatusListener listener) {
        // Null and already registered listeners are ignored, so each listener gets each callback
        // once.
        if (listener != null && !mOnDeviceStatusListenerList.contains(listener)) {
            mOnDeviceStatusListenerList.add(listener);
        }
    }

    @Override
    public void unregisterClientStatusListener(OnDeviceStatusListener listener) {
        if (listener != null && mOnDeviceStatusListenerList.contains(listener)) {
            mOnDeviceStatusListenerList.remove(listener);
        }
    }

    @Override
    public void updateClientParseBean(IClientParseBean clientParseBean, DeviceBean bean) {
        // mesh子设备非云在线、本地在线时，dp数据从meshSDK中获取。
        if (bean.isBleMesh()
                && !bean.isMiveRenWifi()
                && !bean.isCloudOnline()
                && bean.getIsLocalOnline()) {
            Map<String, Object> meshDevMap = getMeshDeviceCacheDps(bean.getMeshId(), bean.getNodeId());
            if (meshDevMap != null) {
                // This overwrites the dps on the passed bean itself, so later readers of the same
                // bean also see the mesh values.
                bean.setDps(meshDevMap);
            }
        }
        clientParseBean.update(bean.getProductBean(), bean.getDps(), bean.getDpName());
    }
}
