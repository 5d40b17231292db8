/*
 * Decides how a scene's actions are dispatched and then sends them. The ExecuteScene.execute
 * extension first stops scenes whose actions are all removed or all offline, then takes one of
 * three paths: a gateway-run new local scene over LAN or MQTT, the caller's cloud callback plus
 * local re-sends for devices the cloud cannot reach, or direct local publishing per device, group
 * or Zigbee gateway scene. Every send reports each action's target, success or failure and
 * protocol to ExecuteAnalysisUtil from its IResultCallback, and the overall status is recorded per
 * scene id. ExecuteAnalysisUtil.gidSidList is shared state holding Zigbee gid/sid pairs that
 * already succeeded.
 */
package com.tuya.smart.scene.execute

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.base.utils.TYNetworkUtils
import com.tuya.smart.interior.device.bean.CommunicationEnum
import com.tuya.smart.scene.execute.model.ExecuteScene
import com.tuya.smart.scene.execute.model.ExecuteStatus
import com.tuya.smart.scene.execute.model.ExecuteType
import com.tuya.smart.scene.execute.model.ProtocolType
import com.tuya.smart.scene.execute.model.SDKStatus
import com.tuya.smart.scene.execute.model.TargetType
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.constant.deviceTypeActionArray
import com.tuya.smart.scene.model.constant.localExecuteArray
import com.tuya.smart.scene.model.constant.newLocalExecuteArray
import com.tuya.smart.scene.model.constant.notExecuteArray
import com.tuya.smart.scene.model.device.StandardSceneInfo
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

import kotlinx.coroutines.delay

import org.json.JSONObject

/**
 * execute scene action
 */
suspend fun ExecuteScene.execute(executeSceneOnCloud: (String, List<SceneAction>) -> Unit): ExecuteStatus {
    // An action counts as removed when its executor is in notExecuteArray, or when it is a
    // device-type action whose device is marked deleted or cannot be found. Because all() is true
    // on an empty list, a scene with no actions ends here as EXECUTE_ALL_REMOVE and is never sent.
    return (if (actions.all {
            // A null entityId leaves device null, so a device-type action without an entity id
            // counts as removed.
            val device = it.entityId?.let { deviceId ->
                DeviceUtil.getDevice(deviceId).also { bean ->
                    L.d(
                        "ExecuteScene.execute",
                        "device is null? " + (bean == null)
                    )
                }
            }
            val notExecute = notExecuteArray.contains(it.actionExecutor)
            L.d("ExecuteScene.execute", "notExecute? " + notExecute)
            val isDeviceAction = deviceTypeActionArray.contains(it.actionExecutor)
            L.d("ExecuteScene.execute", "isDeviceAction? " + isDeviceAction)
            val isDevDelMark = it.isDevDelMark
            L.d("ExecuteScene.execute", "isDevDelMark? " + isDevDelMark)
            notExecute || (isDeviceAction && (isDevDelMark || device == null))
        }) {
    ExecuteStatus.EXECUTE_ALL_REMOVE
} else if (actions.all {
        it.entityId?.let { deviceId ->
            DeviceUtil.getDevice(deviceId)
        }.let { device ->
            (deviceTypeActionArray.contains(it.actionExecutor) && device != null && !device.isOnline)
        }
    }) {
    ExecuteStatus.EXECUTE_ALL_OFFLINE
} else {
    ExecuteStatus.EXECUTE_CAN_DO
}).also { executeStatus ->
    if (executeStatus != ExecuteStatus.EXECUTE_CAN_DO) {
        ExecuteAnalysisUtil.analysisExecuteStatus(sceneId, executeStatus)
        return executeStatus
    }
}.let { this.let {
    // Only an explicit true takes the gateway path; null or false fall to the local-or-cloud
    // choice.
    if (it.newLocalScene == true) {
        executeNewLocalScene(it)
    } else {
        // The scene is sent locally only when isCanDoOnLocal accepts every action; otherwise the
        // cloud callback is used with local supplements.
        if (!isCanDoOnLocal(it.actions)) {
            executeSceneOnCloudWidthSupplement(it, executeSceneOnCloud)
        } else {
            executeSceneOnLocal(it.actions)
        }
    }.also { status ->
        ExecuteAnalysisUtil.analysisExecuteStatus(sceneId, status)
    }
} }
}


/**
 * True when every executor is in localExecuteArray and either every target is reachable locally,
 * or at least one is and the network is unavailable. For example, with two local-capable actions
 * where only one target is locally online, this is false while the network is up (cloud path) and
 * true when it is down.
 */
private fun isCanDoOnLocal(actions: List<SceneAction>): Boolean =
    actions.all {
        localExecuteArray.contains(it.actionExecutor)
    } && (actions.all {
        isDeviceLocalOnline(it)
    } || (actions.any {
        isDeviceLocalOnline(it)
    } && !TYNetworkUtils.isAvailable()))

/**
 * irIssueVii and dpIssue actions are looked up as single devices; every other executor is treated
 * as a group whose entity id is parsed as a number. A target that cannot be found counts as not
 * locally online.
 */
private fun isDeviceLocalOnline(executeAction: SceneAction): Boolean =
    (if (executeAction.actionExecutor == "irIssueVii" || executeAction.actionExecutor == "dpIssue") {
        DeviceUtil.getDevice(executeAction.entityId)?.let { DeviceUtil.isDeviceLocalOnline(it) }
    } else {
        DeviceUtil.isGroupDeviceLocalOnline(executeAction.entityId.toLong())
    } ?: false)

/**
 * Returns EXECUTE_PUSH_COMPLETE as soon as the sends are started; each action's actual result
 * arrives later through its callback.
 */
private suspend fun executeSceneOnLocal(actions: List<SceneAction>): ExecuteStatus {
    ExecuteAnalysisUtil.setExecuteSceneType(ExecuteType.EXECUTE_LOCAL.value)
    // Zigbee gateway scenes are used only when filterZigbee accepts every action; a single other
    // action sends the whole list one action at a time.
    if (!filterZigbee(actions)) {
        for (executeAction in actions) {
            when (executeAction.actionExecutor) {
                "deviceGroupDpIssue" -> executeDeviceGroupOnLocal(executeAction)
                else -> executeDeviceOnLocal(executeAction)
            }
        }
    } else {
        executeZigbee(actions)
    }
    return ExecuteStatus.EXECUTE_PUSH_COMPLETE
}

/**
 * The cloud callback receives the whole scene first, then each action is checked by
 * supplementDeviceExecuteForCloud so devices the cloud cannot reach are also driven locally.
 */
private fun executeSceneOnCloudWidthSupplement(
    executeScene: ExecuteScene,
    executeAction: (String, List<SceneAction>) -> Unit,
): ExecuteStatus {
    ExecuteAnalysisUtil.setExecuteSceneType(ExecuteType.EXECUTE_CLOUD.value)
    executeAction(executeScene.sceneId, executeScene.actions)
    executeScene.actions.forEach {
        supplementDeviceExecuteForCloud(it)
    }
    return ExecuteStatus.EXECUTE_PUSH_COMPLETE
}

/**
 * The first action whose executor is in newLocalExecuteArray and whose device exists decides the
 * mesh or gateway id and the LAN and MQTT online flags; later actions are not examined.
 */
private fun executeNewLocalScene(executeScene: ExecuteScene): ExecuteStatus {
    ExecuteAnalysisUtil.setExecuteSceneType(ExecuteType.EXECUTE_LOCAL.value)

    var meshId: String? = null
    var localOnline = false
    var mqttOnline = false
    if (executeScene.actions.isNotEmpty()) {
        for (executeAction in executeScene.actions) {
            if (newLocalExecuteArray.contains(executeAction.actionExecutor)) {
                val device = DeviceUtil.getDevice(executeAction.entityId)
                if (device != null) {
                    meshId = device.communicationId
                    localOnline = device.isLocalOnline
                    mqttOnline = device.isCloudOnline
                    // When the device's communicationId names another device, it is a sub-device
                    // and the online flags come from that gateway's LAN and MQTT states; if the
                    // gateway cannot be found, the device's own flags stay in use.
                    if (meshId != device.devId) {
                        meshId?.let { DeviceUtil.getDevice(it) }.let { gateway ->
                            if (gateway != null) {
                                localOnline = gateway.getCommunicationOnline(CommunicationEnum.LAN)
                                mqttOnline = gateway.getCommunicationOnline(CommunicationEnum.MQTT)
                            }
                        }
                    } else {
                        meshId = device.communicationId
                    }
                    // the first matching device decides how the scene is sent
                    break
                }
            }
        }
    }

    // With no matching device meshId stays null, nothing is sent, and EXECUTE_PUSH_COMPLETE is
    // still returned. Otherwise LAN takes priority over MQTT, and with neither, each action gets
    // the cloud supplement check.
    if(meshId != null) {
        if (localOnline) {
            executeNewLocalSceneForLocalOnline(meshId!!,executeScene.sceneId,executeScene.actions)

        } else if (mqttOnline) {
            executeNewLocalSceneForMqtt(meshId!!,executeScene.sceneId,executeScene.actions)

        } else {
            executeScene.actions.forEach {
                supplementDeviceExecuteForCloud(it)
            }

        }
    }

    return ExecuteStatus.EXECUTE_PUSH_COMPLETE
}

/**
 * The gateway runs the scene from one request, so its single result is recorded for every action
 * with gateway target and MQTT protocol.
 */
private fun executeNewLocalSceneForMqtt(meshId: String, sceneId: String, actions: List<SceneAction>) {
    DeviceUtil.sceneService.executeService().executeSceneMqtt(meshId, sceneId, object : IResultCallback {
        override fun onSuccess() {
            actions.forEach {
                ExecuteAnalysisUtil.setExecuteActionInfo(
                    it.id,
                    TargetType.TARGET_GATEWAY.value,
                    SDKStatus.STATUS_SUCCESS.value,
                    ProtocolType.PROTOCOL_MQTT.value
                )
            }
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            actions.forEach {
                ExecuteAnalysisUtil.setExecuteActionInfo(
                    it.id,
                    TargetType.TARGET_GATEWAY.value,
                    SDKStatus.STATUS_FAILURE.value,
                    ProtocolType.PROTOCOL_MQTT.value
                )
            }
        }
    })
}

/**
 * Same as the MQTT variant but sends over the local network, so each action is recorded with TCP
 * protocol.
 */
private fun executeNewLocalSceneForLocalOnline(meshId: String, sceneId: String, actions: List<SceneAction>) {
    DeviceUtil.sceneService.executeService().executeLocalSceneNew(meshId, sceneId, object : IResultCallback {
        override fun onSuccess() {
            actions.forEach {
                ExecuteAnalysisUtil.setExecuteActionInfo(
                    it.id,
                    TargetType.TARGET_GATEWAY.value,
                    SDKStatus.STATUS_SUCCESS.value,
                    ProtocolType.PROTOCOL_TCP.value
                )
            }
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            actions.forEach {
                ExecuteAnalysisUtil.setExecuteActionInfo(
                    it.id,
                    TargetType.TARGET_GATEWAY.value,
                    SDKStatus.STATUS_FAILURE.value,
                    ProtocolType.PROTOCOL_TCP.value
                )
            }
        }
    })
}

/**
 * True only when every action's device exists, is a Zigbee sub-device and carries complete sid,
 * gid and gwId; the first action failing this returns false at once.
 */
private fun filterZigbee(actions: List<SceneAction>): Boolean {
    for (executeAction in actions) {
        DeviceUtil.getDevice(executeAction.entityId).let { device ->
            if (device == null || !(
                        device.isZigBeeSubDev && isLocalAction(
                            executeAction
                        )
                        )
            ) {
                return false
            } else {
                return@let
            }
        }
    }
    return true
}

/**
 * Runs one gateway scene per action, pausing between actions. Actions whose extraProperty lacks
 * any of gid, sid or gwId are skipped.
 */
private suspend fun executeZigbee(actions: List<SceneAction>) {
    actions.forEach {
        it.extraProperty?.let { property ->
            val gid = (property["gid"] as String?) ?: ""
            val sid = (property["sid"] as String?) ?: ""
            val gwId = (property["gwId"] as String?) ?: ""
            // return@forEach ends this action's lambda, so the 300 ms pause below is skipped too;
            // an action with null extraProperty still gets the pause.
            if (sid.isEmpty() || gid.isEmpty() || gwId.isEmpty()) return@forEach
            // A gid/sid pair that already succeeded is recorded as a failure without being sent
            // again.
            if (ExecuteAnalysisUtil.gidSidList.contains(Pair(gid, sid))) {
                ExecuteAnalysisUtil.setExecuteActionInfo(
                    it.id,
                    TargetType.TARGET_GATEWAY.value,
                    SDKStatus.STATUS_FAILURE.value,
                    ProtocolType.PROTOCOL_ZIGBEE.value
                )
            } else {
                DeviceUtil.sceneService.executeService().executeLocalScene(
                    gwId,
                    gid,
                    sid,
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            ExecuteAnalysisUtil.setExecuteActionInfo(
                                it.id,
                                TargetType.TARGET_GATEWAY.value,
                                SDKStatus.STATUS_FAILURE.value,
                                ProtocolType.PROTOCOL_ZIGBEE.value
                            )
                        }

                        override fun onSuccess() {
                            ExecuteAnalysisUtil.setExecuteActionInfo(
                                it.id,
                                TargetType.TARGET_GATEWAY.value,
                                SDKStatus.STATUS_SUCCESS.value,
                                ProtocolType.PROTOCOL_ZIGBEE.value
                            )
                            // Only a successful run adds the pair, so a failed pair is sent again
                            // on the next execution.
                            ExecuteAnalysisUtil.gidSidList.add(
                                Pair(
                                    gid,
                                    sid
                                )
                            )
                        }
                    })
            }
        }
        // Suspends the coroutine for 300 ms between gateway scene requests instead of blocking the
        // thread.
        delay(300)
    }
}

/**
 * The group is looked up by its numeric entity id and executorProperty is serialised to a JSON
 * string. A group without a mesh id gets a plain group publish; with one, groupType 1 uses mesh, 3
 * uses MiveRen and any other value the plain publish. A group that cannot be found sends nothing
 * and records nothing.
 */
private fun executeDeviceGroupOnLocal(executeAction: SceneAction) {
    executeAction.let {
        DeviceUtil.getGroupDevice(it.entityId.toLong())?.let { groupDevice ->
            val data = it.executorProperty?.let { JSONObject(it).toString() }
            if (groupDevice?.meshId.isNullOrBlank()) {
                executeCommonGroupDevice(it.id, groupDevice, data)
            } else {
                when (groupDevice.groupType) {
                    1 -> executeMeshGroupDevice(it.id, groupDevice, data)
                    3 -> executeMiveRenGroupDevice(it.id, groupDevice, data)
                    else -> executeCommonGroupDevice(it.id, groupDevice, data)
                }
            }
        }
    }
}

/**
 * MiveRen is checked before BlueMesh, so a device flagged as both is sent as MiveRen; a device
 * that cannot be found sends nothing.
 */
private fun executeDeviceOnLocal(executeAction: SceneAction) {
    executeAction.let {
        DeviceUtil.getDevice(it.entityId).let { device ->
            val data = it.executorProperty?.let { JSONObject(it).toString() }
            if (device != null) {
                if (device.isMiveRen) {
                    executeMiveRenDevice(it.id, device, data)
                } else if (device.isBlueMesh) {
                    executeMeshDevice(it.id, device, data)
                } else {
                    executeCommonDevice(it.id, device, data)
                }
            }
        }
    }
}

/**
 * A null data payload sends nothing. The target is infrared for infrared sub-devices, and the
 * recorded protocol is beacon, then single BLE, else unknown, with beacon winning when both flags
 * are set.
 */
private fun executeCommonDevice(actionId: String, device: DeviceBean, data: String?) =
    data?.let {
        var target =
            if (device.isInfraredSubDev) TargetType.TARGET_INFRARE.value else TargetType.TARGET_DEVICE.value
        var protocol = ProtocolType.PROTOCOL_UNKNOW.value
        if (device.isBeacon) {
            protocol = ProtocolType.PROTOCOL_BEACON.value
        } else if (device.isSingleBle) {
            protocol = ProtocolType.PROTOCOL_BLE.value
        }
        DeviceUtil.sceneService.executeService().publishDps(device.devId ?: "", data,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        target,
                        SDKStatus.STATUS_FAILURE.value,
                        protocol
                    )
                }

                override fun onSuccess() {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        target,
                        SDKStatus.STATUS_SUCCESS.value,
                        protocol
                    )
                }
            })
    }

/**
 * Plain group publishes are always recorded with group target and Zigbee protocol, whatever the
 * group's members are.
 */
private fun executeCommonGroupDevice(actionId: String, groupDevice: GroupBean, data: String?) =
    data?.let {
        DeviceUtil.sceneService.executeService().groupPublishDps(groupDevice.id,
            it, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        TargetType.TARGET_GROUP.value,
                        SDKStatus.STATUS_FAILURE.value,
                        ProtocolType.PROTOCOL_ZIGBEE.value
                    )
                }

                override fun onSuccess() {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        TargetType.TARGET_GROUP.value,
                        SDKStatus.STATUS_SUCCESS.value,
                        ProtocolType.PROTOCOL_ZIGBEE.value
                    )
                }
            })
    }

/**
 * True only when extraProperty is present, non-empty and has non-empty sid, gid and gwId; a
 * missing key reads as an empty string and makes the result false.
 */
fun isLocalAction(action: SceneAction): Boolean {
    val sid = (action.extraProperty?.let {
        if (it.isEmpty()) null else StandardSceneInfo(
            it["sid"] as String? ?: "",
            it["gid"] as String? ?: "",
            it["gwId"] as String? ?: ""
        )
    }?.let { it.sid }) ?: ""
    val gid = action.extraProperty?.let {
        if (it.isEmpty()) null else StandardSceneInfo(
            it["sid"] as String? ?: "",
            it["gid"] as String? ?: "",
            it["gwId"] as String? ?: ""
        )
    }?.let { it.gid } ?: ""
    val gwId = action.extraProperty.let {
        if (it == null || it.isEmpty()) {
            null
        } else StandardSceneInfo(
            it["sid"] as String? ?: "",
            it["gid"] as String? ?: "",
            it["gwId"] as String? ?: ""
        )
    }?.let { it.gwId } ?: ""
    return sid.isNotEmpty() && gid.isNotEmpty() && gwId.isNotEmpty()
}

/**
 * Addresses the device by mesh id, node id and category, each defaulting to an empty string, and
 * records mesh protocol.
 */
private fun executeMeshDevice(actionId: String, device: DeviceBean, data: String?) =
    data?.let {
        DeviceUtil.sceneService.executeService().meshDevicePublishDps(
            device.meshId ?: "",
            device.nodeId ?: "",
            device.category ?: "",
            data,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        TargetType.TARGET_DEVICE.value,
                        SDKStatus.STATUS_FAILURE.value,
                        ProtocolType.PROTOCOL_MESH.value
                    )
                }

                override fun onSuccess() {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        TargetType.TARGET_DEVICE.value,
                        SDKStatus.STATUS_SUCCESS.value,
                        ProtocolType.PROTOCOL_MESH.value
                    )
                }
            })
    }

/**
 * Like the mesh device publish, but addresses the group by its local id and records group target.
 */
private fun executeMeshGroupDevice(actionId: String, groupDevice: GroupBean, data: String?) =
    data?.let {
        DeviceUtil.sceneService.executeService().meshGroupPublishDps(
            groupDevice.meshId ?: "",
            groupDevice.localId ?: "",
            groupDevice.category ?: "",
            data,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        TargetType.TARGET_GROUP.value,
                        SDKStatus.STATUS_FAILURE.value,
                        ProtocolType.PROTOCOL_MESH.value
                    )
                }

                override fun onSuccess() {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        TargetType.TARGET_GROUP.value,
                        SDKStatus.STATUS_SUCCESS.value,
                        ProtocolType.PROTOCOL_MESH.value
                    )
                }
            })
    }

/**
 * Uses the same addressing as the mesh device publish but records the SIG mesh protocol.
 */
private fun executeMiveRenDevice(actionId: String, device: DeviceBean, data: String?) =
    data?.let {
        DeviceUtil.sceneService.executeService().miveRenDevicePublishDps(
            device.meshId ?: "",
            device.nodeId ?: "",
            device.category ?: "",
            data,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        TargetType.TARGET_DEVICE.value,
                        SDKStatus.STATUS_FAILURE.value,
                        ProtocolType.PROTOCOL_SIG_MESH.value
                    )
                }

                override fun onSuccess() {
                    ExecuteAnalysisUtil.setExecuteActionInfo(
                        actionId,
                        TargetType.TARGET_DEVICE.value,
                        SDKStatus.STATUS_SUCCESS.value,
                        ProtocolType.PROTOCOL_SIG_MESH.value
                    )
                }
            }
        )
    }

/**
 * Group counterpart of the MiveRen device publish, addressed by local id and recorded with group
 * target.
 */
private fun executeMiveRenGroupDevice(actionId: String, groupDevice: GroupBean, data: String?) =
    data?.let {
        DeviceUtil.sceneService.executeService().miveRenGroupPublishDps(
            groupDevice.meshId ?: "",
            groupDevice.localId ?: "",
            groupDevice.category ?: "",
            it,
            object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                ExecuteAnalysisUtil.setExecuteActionInfo(
                    actionId,
                    TargetType.TARGET_GROUP.value,
                    SDKStatus.STATUS_FAILURE.value,
                    ProtocolType.PROTOCOL_SIG_MESH.value
                )
            }

            override fun onSuccess() {
                ExecuteAnalysisUtil.setExecuteActionInfo(
                    actionId,
                    TargetType.TARGET_GROUP.value,
                    SDKStatus.STATUS_SUCCESS.value,
                    ProtocolType.PROTOCOL_SIG_MESH.value
                )
            }
        })
    }

/**
 * Runs after the cloud request and re-sends locally only where the cloud is unlikely to reach the
 * device. For a group, one member that is MiveRen, BlueMesh, single BLE or beacon and not cloud
 * online is enough to re-send the whole group locally.
 */
private fun supplementDeviceExecuteForCloud(action: SceneAction) {
    var supplement = false
    if (action.actionExecutor == "deviceGroupDpIssue") {
        DeviceUtil.getGroupDevices(action.entityId.toLong())?.let {
            for (device in it) {
                if (device.isMiveRen || device.isBlueMesh || device.isSingleBle || device.isBeacon) {
                    if (!device.isCloudOnline && !supplement) {
                        supplement = true
                    }
                }
            }
        }
        if (supplement) {
            executeDeviceGroupOnLocal(action)
        }
    } else {
        val device = DeviceUtil.getDevice(action.entityId)
        val data = action.executorProperty?.let { JSONObject(it).toString() }
        device?.let {
            // A MiveRen or BlueMesh device is sent over mesh only when locally online but cloud
            // offline; otherwise it falls through to the checks below.
            if (it.isMiveRen) {
                if (it.isLocalOnline && !it.isCloudOnline) {
                    executeMiveRenDevice(action.id, it, data)
                    return
                }
            }
            if (it.isBlueMesh) {
                if (it.isLocalOnline && !it.isCloudOnline) {
                    executeMeshDevice(action.id, it, data)
                    return
                }
            }
            // Single BLE and beacon devices are published directly whenever they are cloud
            // offline; every other device depends on its gateway's state.
            if ((it.isSingleBle || it.isBeacon) && !it.isCloudOnline) {
                executeCommonDevice(action.id, it, data)
            } else {
                supplementCommonDeviceExecuteForCloud(action.id, it, data)
            }
        }


    }
}


/**
 * The gateway is the device named by communicationId, or the device itself when there is no id or
 * the lookup fails. A local publish happens only when that gateway is reachable locally but
 * offline from the cloud; otherwise the cloud request alone handles the action.
 */
private fun supplementCommonDeviceExecuteForCloud(actionId: String, device: DeviceBean, data: String?) {
    val gateway = device.communicationId?.let {
        DeviceUtil.getDevice(it)
    } ?: device
    if (gateway.isLocalOnline && !gateway.isCloudOnline) {
        executeCommonDevice(actionId, device, data)
    }
}
