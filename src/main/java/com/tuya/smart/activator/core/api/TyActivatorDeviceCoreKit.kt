/*
 * Gives callers activator, common-config, domain, BLE, mesh and device objects by forwarding each
 * call to a plugin service looked up in PluginManager. Five plugins are each fetched lazily on
 * first use and then reused, so a getter touches only the plugin it needs. Because lookups happen
 * at first access, those plugin services must already be registered by then. Every method is a
 * one-line delegation and the object keeps no other state.
 */
package com.tuya.smart.activator.core.api

import com.tuya.sdk.core.PluginManager
import com.tuya.sdk.user.api.ITuyaUserAggregationPlugin
import com.tuya.smart.android.ble.ITuyaBleManager
import com.tuya.smart.android.ble.ITuyaBleOperator
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice
import com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient
import com.tuya.smart.android.user.api.ICommonConfigCallback
import com.tuya.smart.android.user.api.IQurryDomainCallback
import com.tuya.smart.home.sdk.api.IActivator
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator
import com.tuya.smart.interior.api.ITuyaBlePlugin
import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin
import com.tuya.smart.interior.api.ITuyaDeviceActivatorPlugin
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.api.ITuyaDeviceListManager

/**
 * 设备配网内核，不负责模块初始化
 */
object TyActivatorDeviceCoreKit {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls resolve the service once;
     * if PluginManager returns null or another type, the cast throws on that access and the next
     * access tries the lookup again.
     */
    private val iTuyaActivator: ITuyaDeviceActivatorPlugin  by lazy {
        PluginManager.service(ITuyaDeviceActivatorPlugin::class.java) as ITuyaDeviceActivatorPlugin
    }
    private val mUserAggregationPlugin: ITuyaUserAggregationPlugin  by lazy {
        PluginManager.service(ITuyaUserAggregationPlugin::class.java) as ITuyaUserAggregationPlugin
    }
    private val mBlePlugin: ITuyaBlePlugin  by lazy {
        PluginManager.service(ITuyaBlePlugin::class.java) as ITuyaBlePlugin
    }
    private val mBlueMeshPlugin: ITuyaBlueMeshPlugin  by lazy {
        PluginManager.service(ITuyaBlueMeshPlugin::class.java) as ITuyaBlueMeshPlugin
    }

    private val mDevicePlugin: ITuyaDevicePlugin  by lazy {
        PluginManager.service(ITuyaDevicePlugin::class.java) as ITuyaDevicePlugin
    }

    /**
     * get activator instance
     * @return 获取激活信号发送器
     */
    fun getActivator(): IActivator {
       // getActivator and getActivatorInstance read two different properties of the same plugin,
       // so both share one lookup.
       return iTuyaActivator.activator
    }

    fun getActivatorInstance(): ITuyaDeviceActivator {
        return iTuyaActivator.activatorInstance
    }

    /**
     * 获取区域信息
     */
    fun getCommonServices(callback: ICommonConfigCallback) {
        // The return only forwards Unit; the result reaches the caller solely through callback.
        return mUserAggregationPlugin.userCommonManager.getCommonServices(callback)
    }

    /**
     * 获取域名信息
     */
    fun queryDomainByBizCodeAndKey(bizCode: String, bizKey: String, callback: IQurryDomainCallback) {
        return mUserAggregationPlugin.userDomainManager.queryDomainByBizCodeAndKey(bizCode, bizKey, callback)
    }

    /**
     * 蓝牙操作类
     */
    fun getBleManager(): ITuyaBleManager {
        return mBlePlugin.tuyaBleManager
    }

    /**
     * 创建新的蓝牙设备对象
     */
    fun newBlueMeshDeviceInstance(devId: String): ITuyaBlueMeshDevice {
        return mBlueMeshPlugin.newBlueMeshDeviceInstance(devId)
    }

    /**
     * 蓝牙配置类
     */
    fun getBlueMeshConfig(): ITuyaBlueMeshConfig {
        return mBlueMeshPlugin.tuyaBlueMeshConfig
    }

    fun getBlueMeshClient(): ITuyaBlueMeshClient {
        return mBlueMeshPlugin.tuyaBlueMeshClient
    }

    @JvmStatic
    fun getBleOperator(): ITuyaBleOperator  {
        return mBlePlugin.tuyaBleOperator
    }

    /**
     * 创建新的sigmesh设备
     */
    fun newMiveRenDeviceInstance(devId: String): ITuyaBlueMeshDevice {
        // Like newBlueMeshDeviceInstance, but through the miveren factory. It still returns the
        // blue mesh device type.
        return mBlueMeshPlugin.newMiveRenDeviceInstance(devId)
    }

    /**
     * Unlike the blue mesh getters, this returns the plugin's miveren client typed as
     * ITuyaSigMeshClient.
     */
    fun getMiveRenClient(): ITuyaSigMeshClient {
        return mBlueMeshPlugin.tuyaMiveRenClient
    }

    fun getDataInstance(): ITuyaDeviceListManager {
        return mDevicePlugin.syteNoDeviceInstance
    }

    /**
     * devId goes straight to the device plugin with no check for an empty or unknown id here.
     */
    fun newDeviceInstance(devId: String): ITuyaDevice {
        return  mDevicePlugin.newDeviceInstance(devId)
    }
}
