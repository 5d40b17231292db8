/*
 * Static entry points that give panel code device, group, product, space, BLE, mesh and MQTT
 * objects by forwarding each call to one of two sources: plugin services looked up by interface
 * through PluginManager.service, or the caches held by the BusinessInjectManager singleton (the
 * device core cache and the relation cache keyed by space gid). Nothing is stored here, so each
 * call does a fresh lookup and reflects whatever those services and caches hold at that moment.
 * getMeshControl and newMeshGroupInstance check for a missing mesh plugin service and return null
 * in that case.
 */
package com.tuya.smart.panel.base.utils;

import androidx.annotation.Nullable;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.blemesh.IMeshCommonControl;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.businessinject.api.bean.SubSpaceBean;
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;
import com.tuya.smart.interior.api.ITuyaBlePlugin;
import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin;
import com.tuya.smart.interior.api.ITuyaDeviceActivatorPlugin;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.tyrctpanelmanager.inject.api.ITYRCTPanelManagerInject;
import com.tuya.smart.tyrctpanelmanager.inject.api.TYRCTPanelManagerInjectManager;

import java.util.List;

public class InnerDeviceCoreProxy {

    public static ITuyaDeviceActivator getActivatorInstance() {
        return PluginManager.service(ITuyaDeviceActivatorPlugin.class).getActivatorInstance();
    }

    public static ITuyaBleManager getBleManager() {
        return PluginManager.service(ITuyaBlePlugin.class).getTuyaBleManager();
    }

    /**
     * Read from the device core cache, not from the device plugin's list cache that
     * getDeviceRespBean and getSubDeviceBean use.
     */
    public static DeviceBean getDeviceBean(String devId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
    }

    /**
     * gid selects a space in the relation cache; getShareDeviceListByGid reads the shared devices
     * of the same space from that cache.
     */
    public static List<DeviceBean> getDeviceListByGid(long gid) {
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getDeviceListByGid(gid);
    }

    /**
     * Returns the response bean held by the device plugin's list cache, as opposed to the
     * DeviceBean that getDeviceBean reads from the core cache.
     */
    public static DeviceRespBean getDeviceRespBean(String devId) {
        return PluginManager.service(ITuyaDevicePlugin.class).getDevListCacheManager().getDevRespBean(devId);
    }

    public static GroupBean getGroupBean(long gid) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(gid);
    }

    /**
     * ids is a group id, the same kind of value getGroupBean takes; the member devices come from
     * the device core cache.
     */
    public static List<DeviceBean> getGroupDeviceList(long ids) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(ids);
    }

    /**
     * Returns null when no mesh plugin service is registered, so callers must handle a null
     * control; otherwise the plugin resolves the control for cid.
     */
    public static IMeshCommonControl getMeshControl(String cid) {
        ITuyaBlueMeshPlugin tuyaBlueMeshPlugin = PluginManager.service(ITuyaBlueMeshPlugin.class);
        if (tuyaBlueMeshPlugin == null) {
            return null;
        } else {
            return tuyaBlueMeshPlugin.getMeshControl(cid);
        }
    }

    public static ITuyaMqttChannel getMqttChannelInstance() {

        return PluginManager.service(ITuyaDevicePlugin.class).getMqttChannelInstance();
    }

    public static ProductBean getProductBean(String pid) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(pid);
    }

    public static List<DeviceBean> getShareDeviceListByGid(long gid) {
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getShareDeviceList(gid);
    }

    public static List<DeviceBean> getSubDeviceBean(String gwId) {
        return PluginManager.service(ITuyaDevicePlugin.class).getDevListCacheManager().getSubDevList(gwId);
    }

    /**
     * Resolves a sub-device by node id under gateway gwId through a separate helper of the device
     * plugin rather than its list cache.
     */
    public static DeviceBean getSubDeviceBeanByNodeId(String gwId, String nodeId) {
        return PluginManager.service(ITuyaDevicePlugin.class).getSyteNoDeviceInstance().getSubDeviceBeanByNodeId(gwId, nodeId);
    }

    public static SubSpaceBean getSubSpaceByDevice(long gid, String devId) {
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getSubSpaceByDevice(gid, devId);
    }

    /**
     * Finds the sub-space that holds group ids inside the space gid.
     */
    public static SubSpaceBean getSubSpaceByGroup(long gid, long ids) {
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getSubSpaceByGroup(gid, ids);
    }

    /**
     * Reports whether the relation cache holds a space for gid, the same cache the other gid-based
     * lookups read.
     */
    public static boolean hasHomeBean(long gid) {
        return BusinessInjectManager.getInstance().getRelationCacheByGid().hasSpaceByGid(gid);
    }

    /**
     * 获取一个新的蓝牙子设备Bean对象
     */
    public static ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String mDevId) {
        return PluginManager.service(ITuyaBlueMeshPlugin.class).newBlueMeshDeviceInstance(mDevId);
    }

    /**
     * The device object is taken from the device core cache via getTuyaDevice, not constructed
     * here.
     */
    public static ITuyaDevice newDeviceInstance(String devId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaDevice(devId);
    }

    public static ITuyaGateway newGatewayInstance(String gwId) {
        return PluginManager.service(ITuyaDevicePlugin.class).newGatewayInstance(gwId);
    }

    /**
     * Like newDeviceInstance, the group object comes from the device core cache via getTuyaGroup.
     */
    public static ITuyaGroup newGroupInstance(long ids) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaGroup(ids);
    }

    /**
     * isSignFlag picks the factory: true calls newMiveRenGroupInstance, false calls
     * newBlueMeshGroupInstance, both with gwId; null when the mesh plugin service is absent.
     */
    public static ITuyaBlueMeshGroup newMeshGroupInstance(long gwId, boolean isSignFlag) {
        ITuyaBlueMeshPlugin tuyaBlueMeshPlugin = PluginManager.service(ITuyaBlueMeshPlugin.class);
        return tuyaBlueMeshPlugin == null ? null : isSignFlag ? tuyaBlueMeshPlugin.newMiveRenGroupInstance(gwId) : tuyaBlueMeshPlugin.newBlueMeshGroupInstance(gwId);
    }

    /**
     * May return null as annotated, so callers check the injection before use.
     */
    @Nullable
    public static ITYRCTPanelManagerInject proxy() {
        return TYRCTPanelManagerInjectManager.getInstance().managerInject();
    }
}
