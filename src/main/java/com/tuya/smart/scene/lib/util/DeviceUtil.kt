/*
 * Wraps the device, group and mesh plugins from PluginManager in one-call helpers for scene code.
 * The helpers send data points to single devices, groups and mesh nodes, run scenes through a
 * gateway, read cached device and group state, and attach or detach update listeners. Every helper
 * asks a plugin for a model or instance by id on each call and adapts its callback. Outcomes go to
 * an optional IResultCallback, and data-point updates go to a Kotlin lambda. The gateway MQTT
 * listener is the only state kept between calls, so registerGwMqttListener must run before
 * unRegisterGwMqttListener.
 */
package com.tuya.smart.scene.lib.util

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.device.enums.ModeEnum
import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.interior.api.ITuyaGroupPlugin
import com.tuya.smart.interior.device.IDeviceMqttProtocolListener
import com.tuya.smart.interior.device.confusebean.MQ_205_AddZigbeeSceneBean
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.device.StandardSceneInfo
import com.tuya.smart.sdk.TuyaBaseSdk
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaGroup
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

/**
 * Device Util.
 *
 */
object DeviceUtil {


    /**
     * Resolved through PluginManager on first use, then reused by every helper that reads or
     * writes single devices and gateways. Kotlin's default lazy is synchronized, so concurrent
     * first calls resolve the plugin once.
     */
    private val devicePlugin by lazy { PluginManager.service(ITuyaDevicePlugin::class.java) }
    /**
     * Backs the group helpers, covering the cached GroupBean and member lists as well as group
     * publishing and listeners.
     */
    private val groupDevicePlugin: ITuyaGroupPlugin by lazy { PluginManager.service(ITuyaGroupPlugin::class.java) }

    /**
     * Backs the mesh helpers. It yields both the BlueMesh instances and the MiveRen instances,
     * keyed by meshId.
     */
    private val meshPlugin: ITuyaBlueMeshPlugin by lazy { PluginManager.service(ITuyaBlueMeshPlugin::class.java) }


    /**
     * Asks the gateway model for sidGid.gwId to add the sub-devices in cids to the scene
     * identified by gid and sid. The call logs the ids and returns at once. Both callback methods
     * are empty, so the caller never learns the outcome.
     */
    fun addGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        L.i("HHHHH", "cid:${cids}:ActionAddgid:${sidGid.gid}sid:${sidGid.sid}")
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), sidGid.gwId)
                .addZigBeeScene(cids, sidGid.gid, sidGid.sid, object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                    }

                    override fun onSuccess() {
                    }
                })
    }

    /**
     * Mirror of addGidSid: the same gateway, ids and logging, but it calls removeZigBeeScene. As
     * there, the result is not reported back.
     */
    fun clearGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        L.i("HHHHH", "cid:${cids}:ActionCleargid:${sidGid.gid}sid:${sidGid.sid}")
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), sidGid.gwId)
                .removeZigBeeScene(cids, sidGid.gid, sidGid.sid, object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                    }

                    override fun onSuccess() {
                    }
                })
    }

    /**
     * Serializes the action's executorProperty map to a JSON string with fastjson and sends it as
     * a scene to the device named by entityId. For example, {"1": true} is sent as the text
     * {"1":true}, and the outcome is not reported.
     */
    fun executeDeviceDp(action: SceneAction) {
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), action.entityId)
            .sendScene(JSON.toJSONString(action.executorProperty), object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                }

                override fun onSuccess() {
                }
            })
    }

    /**
     * Runs the scene identified by gid and sid on the given gateway. Error and success are relayed
     * to callback when one is given and are dropped when it is null.
     */
    fun executeLocalScene(gatewayId: String, gid: String, sid: String, callback: IResultCallback?) {
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), gatewayId)
            .localSceneExecute(gid, sid, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    callback?.onSuccess()
                }
            })
    }

    /**
     * Same relay pattern as executeLocalScene, but the gateway runs the scene by a single sceneId
     * through localSceneExecuteNew.
     */
    fun executeLocalSceneNew(gatewayId: String, sceneId: String, callback: IResultCallback?) {
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), gatewayId)
            .localSceneExecuteNew(sceneId, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    callback?.onSuccess()
                }
            })
    }

    /**
     * Same relay pattern, but the scene runs over the gateway model's sceneExecuteMqtt path
     * instead of the local one.
     */
    fun executeSceneMqtt(gatewayId: String, sceneId: String, callback: IResultCallback?) {
        devicePlugin.getDevModel(TuyaBaseSdk.getApplication(), gatewayId)
            .sceneExecuteMqtt(sceneId, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    callback?.onSuccess()
                }
            })
    }

    /**
     * Reads the plugin's device cache. It returns null for an unknown id, and the helpers below
     * rely on that null to short-circuit.
     */
    fun getDevice(deviceId: String): DeviceBean? {
        return devicePlugin.syteNoDeviceInstance.getDev(deviceId)
    }

    /**
     * Returns null both when the device is unknown and when it has no communicationId.
     */
    fun getDeviceCommunication(deviceId: String): String? {
        return getDevice(deviceId)?.communicationId
    }

    fun getDeviceNodeId(deviceId: String): String? {
        return getDevice(deviceId)?.nodeId
    }

    /**
     * Cache lookup only; it returns null for an unknown group.
     */
    fun getGroupDevice(groupId: Long): GroupBean? {
        return groupDevicePlugin.groupCacheInstance.getGroupBean(groupId)
    }

    fun getGroupDevices(groupId: Long): List<DeviceBean>? {
        return groupDevicePlugin.groupCacheInstance.getDeviceBeanList(groupId)
    }

    /**
     * Only actions whose executor is "deviceGroupDpIssue" are checked, and for them entityId must
     * be a non-null numeric string, or the !! and toLong throw. A null or empty member list falls
     * through to false. Otherwise the result is true only when a member's devId equals deviceId.
     */
    fun groupHasDevice(action: SceneAction, deviceId: String): Boolean {
        if (action.actionExecutor == "deviceGroupDpIssue") {
            getGroupDevices(action.entityId!!.toLong())?.apply {
                if (isNotEmpty()) {
                    return any { it.devId == deviceId }
                }
            }
        }
        return false
    }

    /**
     * Publishes a dps JSON string to every member through the group instance and relays the
     * outcome to the optional callback.
     */
    fun groupPublishDps(groupId: Long, dps: String, callback: IResultCallback?) {
        groupDevicePlugin.newGroupInstance(groupId).publishDps(dps, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * True as soon as any single key in the device's current dps also appears in executorProperty
     * with an equal value, so one match is enough. For example, dps {"1": true, "2": 50} against
     * {"1": false, "2": 50} gives true through key "2". An unknown device, null dps or no match
     * gives false.
     */
    fun isDeviceDpOk(devId: String, executorProperty: Map<String, Any>): Boolean {
        getDevice(devId)?.apply {
            dps?.apply {
                for (entry in entries) {
                    if (executorProperty.containsKey(entry.key)) {
                        if (entry.value == executorProperty.get(entry.key)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Looks only at schema entries whose key is also in executorProperty. The result is true if
     * any of them has mode equal to ModeEnum.WR.type, and false for an unknown device, a null
     * schemaMap or no such entry.
     */
    fun isModeWR(devId: String, executorProperty: Map<String, Any>): Boolean {
        getDevice(devId)?.apply {
            schemaMap?.apply {
                for (entry in entries) {
                    if (executorProperty.containsKey(entry.key)) {
                        if (TextUtils.equals(entry.value.mode, ModeEnum.WR.type)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Sends dps to one node of a BlueMesh network, addressed by nodeId and pcc, and relays the
     * outcome to the optional callback.
     */
    fun meshDevicePublishDps(meshId: String, nodeId: String, pcc: String, dps: String, callback: IResultCallback?) {
        meshPlugin.newBlueMeshDeviceInstance(meshId).publishDps(nodeId, pcc, dps, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * Multicasts dps to the mesh group identified by localId and category rather than to one node,
     * with the same callback relay.
     */
    fun meshGroupPublishDps(meshId: String, localId: String, category: String, dps: String, callback: IResultCallback?) {
        meshPlugin.newBlueMeshDeviceInstance(meshId).multicastDps(localId, category, dps, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * Single-device publish. The callback receives the device instance's error or success
     * unchanged.
     */
    fun publishDps(deviceId: String, dps: String, callback: IResultCallback?) {
        devicePlugin.newDeviceInstance(deviceId).publishDps(dps, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }

        })
    }

    /**
     * Only data-point updates reach the lambda, as device id plus the dps JSON. Removal, online
     * status, network status and info updates are ignored.
     */
    fun registerDeviceListener(deviceId: String, listener: (devId: String, dataJson: String) -> Unit) {
        devicePlugin.newDeviceInstance(deviceId).registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String, dps: String) {
                listener.invoke(devId, dps)
            }

            override fun onRemoved(devId: String?) {
            }

            override fun onStatusChanged(devId: String?, online: Boolean) {
            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
            }

            override fun onDevInfoUpdate(devId: String?) {

            }

        })
    }

    /**
     * Passes through to the plugin's device-level MQTT registry. To remove the listener, the same
     * clazz and listener instance must later go to unRegisterDeviceMqttListener.
     */
    fun <T> registerDeviceMqttListener(clazz: Class<T>, listener: IDeviceMqttProtocolListener<T>) {
        devicePlugin.syteNoDeviceInstance.registerDeviceMqttListener(clazz, listener)
    }

    /**
     * Group counterpart of registerDeviceListener. Only onDpUpdate is forwarded, with the group id
     * and dps JSON.
     */
    fun registerGroupDeviceListener(groupId: Long, listener: (groupId: Long, dataJson: String) -> Unit) {
        groupDevicePlugin.newGroupInstance(groupId).registerGroupListener(object : ITuyaGroup.ITuyaGroupListener {
            override fun onDpUpdate(groupId: Long, dps: String) {
                listener.invoke(groupId, dps)
            }

            override fun onGroupRemoved(groupId: Long) {
            }

            override fun onGroupInfoUpdate(groupId: Long) {
            }

            override fun onStatusChanged(groupId: Long, online: Boolean) {
            }

            override fun onNetworkStatusChanged(groupId: Long, status: Boolean) {
            }

        })
    }

    /**
     * Holds the listener built by the latest registerGwMqttListener call so that
     * unRegisterGwMqttListener can pass the same instance. Reading it before any registration
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var gwMqttCallBack: IDeviceMqttProtocolListener<MQ_205_AddZigbeeSceneBean>
    /**
     * Adapts each MQ_205_AddZigbeeSceneBean message to the lambda's four arguments. A second call
     * replaces the stored listener, so a later unregister removes only the newest one.
     */
    fun registerGwMqttListener(listener: (action: Int, devId: String, cids: MutableList<String>, retLs: MutableList<Int>) -> Unit) {
        gwMqttCallBack = IDeviceMqttProtocolListener<MQ_205_AddZigbeeSceneBean> {
            listener.invoke(it.action, it.devId, it.cids, it.retLs)
        }
        registerDeviceMqttListener(MQ_205_AddZigbeeSceneBean::class.java, gwMqttCallBack)
    }

    /**
     * BlueMesh counterpart of registerDeviceListener. Every device in the mesh reports through
     * this one listener, and only data-point updates are passed on.
     */
    fun registerMeshDeviceListener(meshId: String, listener: (devId: String, dataJson: String) -> Unit) {
        meshPlugin.newBlueMeshDeviceInstance(meshId).registerMeshDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String, dps: String) {
                listener.invoke(devId, dps)
            }

            override fun onRemoved(devId: String?) {
            }

            override fun onStatusChanged(devId: String?, online: Boolean) {
            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
            }

            override fun onDevInfoUpdate(devId: String?) {
            }
        })
    }

    /**
     * Same as registerMeshDeviceListener, but it targets the MiveRen instance for the mesh.
     */
    fun registerMiveRenDeviceListener(meshId: String, listener: (devId: String, dataJson: String) -> Unit) {
        meshPlugin.newMiveRenDeviceInstance(meshId).registerMeshDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String, dps: String) {
                listener.invoke(devId, dps)
            }

            override fun onRemoved(devId: String?) {
            }

            override fun onStatusChanged(devId: String?, online: Boolean) {
            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
            }

            override fun onDevInfoUpdate(devId: String?) {
            }
        })
    }

    /**
     * MiveRen counterpart of meshDevicePublishDps, with the same nodeId and pcc addressing and the
     * same callback relay.
     */
    fun miveRenDevicePublishDps(meshId: String, nodeId: String, pcc: String, dps: String, callback: IResultCallback?) {
        meshPlugin.newMiveRenDeviceInstance(meshId).publishDps(nodeId, pcc, dps, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * MiveRen counterpart of meshGroupPublishDps, which multicasts by localId and category.
     */
    fun miveRenGroupPublishDps(meshId: String, localId: String, category: String, dps: String, callback: IResultCallback?) {
        meshPlugin.newMiveRenDeviceInstance(meshId).multicastDps(localId, category, dps, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * Asks the device instance for this id to drop its listener. No listener reference is passed
     * in.
     */
    fun unRegisterDevListener(deviceId: String) {
        devicePlugin.newDeviceInstance(deviceId).unRegisterDevListener()
    }

    fun <T> unRegisterDeviceMqttListener(clazz: Class<T>, listener: IDeviceMqttProtocolListener<T>) {
        devicePlugin.syteNoDeviceInstance.unRegisterDeviceMqttListener(clazz, listener)
    }

    fun unRegisterGroupListener(groupId: Long) {
        groupDevicePlugin.newGroupInstance(groupId).unRegisterGroupListener()
    }

    /**
     * Must follow registerGwMqttListener, because it reads the lateinit field that the
     * registration sets.
     */
    fun unRegisterGwMqttListener() {
        unRegisterDeviceMqttListener(MQ_205_AddZigbeeSceneBean::class.java, gwMqttCallBack)
    }

    /**
     * Removes the BlueMesh listener by meshId alone, matching registerMeshDeviceListener.
     */
    fun unRegisterMeshDevListener(meshId: String) {
        meshPlugin.newBlueMeshDeviceInstance(meshId).unRegisterMeshDevListener()
    }

    /**
     * Removes the MiveRen listener by meshId, matching registerMiveRenDeviceListener.
     */
    fun unRegisterMiveRenDevListener(meshId: String) {
        meshPlugin.newMiveRenDeviceInstance(meshId).unRegisterMeshDevListener()
    }
}
