/*
 * Default ITYDeviceCoreCacheProxy that forwards each call to device, group or blue mesh plugins
 * fetched from PluginManager at call time. Device data comes from the device plugin's
 * getSyteNoDeviceInstance cache, group data comes from the group plugin's cache, and new device or
 * group handles come from the matching plugin. Nothing is cached in this class, so a plugin
 * registered later is picked up by the next call.
 */
package com.tuya.smart.businessinject;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.businessinject.api.ITYDeviceCoreCacheProxy;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.api.ITuyaGroupPlugin;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;

import java.util.HashMap;
import java.util.List;

public class InnerDeviceCoreCacheProxyImpl implements ITYDeviceCoreCacheProxy {

    /**
     * Fetched fresh on each call and not null-checked by the callers below. A missing device
     * plugin makes them throw a NullPointerException.
     */
    private ITuyaDevicePlugin getDevicePlugin(){
        return PluginManager.service(ITuyaDevicePlugin.class);
    }

    private ITuyaGroupPlugin getGroupPlugin(){
        return PluginManager.service(ITuyaGroupPlugin.class);
    }

    /**
     * The group id is passed unchanged to the group plugin's cache, which supplies the device
     * list.
     */
    @Override
    public List<DeviceBean> getGroupDeviceList(long gid) {
        return getGroupPlugin().getGroupCacheInstance().getDeviceBeanList(gid);
    }

    @Override
    public GroupBean getGroupBean(long gid) {
        return getGroupPlugin().getGroupCacheInstance().getGroupBean(gid);
    }

    @Override
    public ITuyaGroup getTuyaGroup(long gid) {
        return getGroupPlugin().newGroupInstance(gid);
    }

    @Override
    public ITuyaDevice getTuyaDevice(String devId) {
        return getDevicePlugin().newDeviceInstance(devId);
    }

    /**
     * Reads the cached device from the device plugin's getSyteNoDeviceInstance. The same source is
     * used for the product lookups below.
     */
    @Override
    public DeviceBean getDeviceBean(String devId) {
        return getDevicePlugin().getSyteNoDeviceInstance().getDev(devId);
    }

    @Override
    public HashMap<String, ProductRefBean> getProductRefList() {
        return getDevicePlugin().getSyteNoDeviceInstance().getProductRefList();
    }

    @Override
    public ProductBean getProductBean(String uuid) {
        return getDevicePlugin().getSyteNoDeviceInstance().getProductBean(uuid);
    }

    @Override
    public ProductStandardConfig getStandardProductConfig(String dataFrom) {
        return getDevicePlugin().getSyteNoDeviceInstance().getStandardProductConfig(dataFrom);
    }

    /**
     * Creates a new device handle for each removal and passes the callback straight to it.
     */
    @Override
    public void removeDevice(String devId, IResultCallback callback) {
        getDevicePlugin().newDeviceInstance(devId).removeDevice(callback);
    }

    /**
     * Returns null instead of throwing when no blue mesh plugin is registered.
     */
    @Override
    public ISigMeshManager getMiveRenInstance() {
        ITuyaBlueMeshPlugin plugin = PluginManager.service(ITuyaBlueMeshPlugin.class);
        if(plugin==null){
            return null;
        }
        return plugin.getMiveRenInstance();
    }

    @Override
    public void dismissGroup(long id, IResultCallback callback) {
        // Creates a new group handle from the group plugin and dismisses through it, passing the
        // callback on.
        getGroupPlugin().newGroupInstance(id).dismissGroup(callback);
    }

    @Override
    public ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String cacheKey) {
        // Unlike getMiveRenInstance, a missing mesh plugin throws a NullPointerException here and
        // in the methods below.
        return PluginManager.service(ITuyaBlueMeshPlugin.class).newBlueMeshDeviceInstance(cacheKey);
    }

    @Override
    public ITuyaBlueMeshDevice newMiveRenDeviceInstance(String cacheKey) {
        // Same lookup as newBlueMeshDeviceInstance, but asks the plugin for its MiveRen variant.
        return PluginManager.service(ITuyaBlueMeshPlugin.class).newMiveRenDeviceInstance(cacheKey);
    }

    @Override
    public ITuyaBlueMeshGroup newBlueMeshGroupInstance(long id) {
        return PluginManager.service(ITuyaBlueMeshPlugin.class).newBlueMeshGroupInstance(id);
    }

    @Override
    public ITuyaBlueMeshGroup newMiveRenGroupInstance(long id) {
        return PluginManager.service(ITuyaBlueMeshPlugin.class).newMiveRenGroupInstance(id);
    }
}
