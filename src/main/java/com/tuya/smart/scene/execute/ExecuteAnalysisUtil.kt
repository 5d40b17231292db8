/*
 * Builds analytics event maps for scene execution and hands them to a lazily created analysis
 * service. Per-run state kept in this object gates the reports. The type set by
 * setExecuteSceneType gates analysisExecuteResult, and the info stored by setExecuteActionInfo
 * gates analysisActionExecuteResult, so each setter must run before its report. clearDataCache
 * resets this state between runs. Results and network or Bluetooth state are sent as 1 or 0.
 */
package com.tuya.smart.scene.execute

import android.bluetooth.BluetoothAdapter
import com.tuya.smart.base.utils.TYNetworkUtils
import com.tuya.smart.scene.execute.model.ActionExecuteStatus
import com.tuya.smart.scene.execute.model.ExecuteActionInfoBean
import com.tuya.smart.scene.execute.model.ExecuteStatus
import com.tuya.smart.scene.execute.model.TargetType
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.constant.deviceTypeActionArray
import com.tuya.smart.scene.model.constant.sceneTypeArray
import com.tuya.smart.statapi.StatService

object ExecuteAnalysisUtil {

    // 场景执行结果
    private const val ANALYSIS_EXECUTE_RESULT =
        "ty_or0qc4wfs517y8n8d1du2yn56k79lafj"

    // 场景执行状态
    private const val ANALYSIS_EXECUTE_STATUS =
        "ty_4smya38jh8q3wqu0rob94o43i1rror3z"

    // 联动执行结果
    private const val ANALYSIS_ACTION_EXECUTE_RESULT =
        "ty_in4sf3ep1warq1vxrl8wzrtbgdwmpx75"

    /**
     * The service may be null; every report reaches it through a safe call, so in that case the
     * event is dropped without error.
     */
    private val analysisService by lazy { analysisServiceInitializer() }

    // 场景执行类型
    private var executeSceneType: String? = null

    // gid与sid列表
    var gidSidList = mutableListOf<Pair<String, String>>()

    // 联动执行相关数据
    private val executeActionInfoMap = mutableMapOf<String, ExecuteActionInfoBean>()


    /**
     * Sends an event only if setExecuteActionInfo stored info for this action id. The id field
     * depends on the target. A gateway gets the device's communicationId for dpIssue, and a group
     * gets entityId for deviceGroupDpIssue. A device, infrared or cloud-scene target gets entityId
     * when the executor is in the matching array. A non-matching executor yields an empty string.
     */
    fun analysisActionExecuteResult(
        sceneId: String,
        action: SceneAction,
        isNewLocal: Boolean,
        status: ActionExecuteStatus
    ) {
        val actionInfo = executeActionInfoMap[action.id]
        if (actionInfo != null) {
            val actionInfoMap = mutableMapOf<String, Any>()
            actionInfoMap["action_id"] = action.id
            actionInfoMap["scene_id"] = sceneId
            actionInfoMap["isNewLocalScene"] = if (isNewLocal) 1 else 0
            actionInfoMap["network_enable"] = if (TYNetworkUtils.isConnected()) 1 else 0
            // getDefaultAdapter returns null on devices without Bluetooth, which is reported as
            // disabled.
            actionInfoMap["ble_enable"] = if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) 1 else 0

            val target = actionInfo.target
            // A target matching none of the branches is still reported, but without any id field.
            if (target != null) {
                actionInfoMap["target"] = target
                if (target == TargetType.TARGET_GATEWAY.value) {
                    val gatewayId =
                        if (action.actionExecutor == "dpIssue") DeviceUtil.getDevice(action.entityId)?.communicationId ?: "" else ""
                    actionInfoMap["gateway_id"] = gatewayId
                } else if (target == TargetType.TARGET_GROUP.value) {
                    val groupId = if (action.actionExecutor == "deviceGroupDpIssue") action.entityId ?: "" else ""
                    actionInfoMap["device_group_id"] = groupId
                } else if (target == TargetType.TARGET_INFRARE.value || target == TargetType.TARGET_DEVICE.value) {
                    val deviceId = if (action.actionExecutor in deviceTypeActionArray) action.entityId ?: "" else ""
                    actionInfoMap["device_id"] = deviceId
                } else if (target == TargetType.TARGET_CLOUD_SCENE.value) {
                    val subSceneId = if (action.actionExecutor in sceneTypeArray) action.entityId ?: "" else ""
                    actionInfoMap["sub_scene_id"] = subSceneId
                }
            }

            // Protocol and status are added only when set, so the event can lack either key.
            val protocol = actionInfo.protocol
            if (protocol != null) actionInfoMap["protocol"] = protocol

            actionInfo.status?.let {
                actionInfoMap["status"] = it
            }

            // Only EXECUTE_ACTION_RESULT_SUCCESS maps to 1; every other status is reported as 0.
            actionInfoMap["result"] =
                if (status == ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) 1 else 0

            analysisService?.eventObjectMap(ANALYSIS_ACTION_EXECUTE_RESULT, actionInfoMap)
        }
    }

    /**
     * Sends nothing until setExecuteSceneType has been called since the last clearDataCache.
     */
    fun analysisExecuteResult(sceneId: String, result: Boolean, isNewLocal: Boolean) {
        val executeType = executeSceneType
        if (executeType != null) {
            val map = mutableMapOf<String, Any>()
            map["scene_id"] = sceneId
            map["executeType"] = executeType
            map["result"] = if (result) 1 else 0
            map["isNewLocalScene"] = if (isNewLocal) 1 else 0
            map["network_enable"] = if (TYNetworkUtils.isConnected()) 1 else 0
            map["ble_enable"] = if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) 1 else 0

            analysisService?.eventObjectMap(ANALYSIS_EXECUTE_RESULT, map)
        }
    }

    /**
     * Needs no prior setter, unlike the result reports. All-offline maps to error code 5 and
     * all-removed to 6, both marked not executable. Any other status is executable and carries no
     * error_code.
     */
    fun analysisExecuteStatus(sceneId: String, executeStatus: ExecuteStatus) {
        val map = mutableMapOf<String, Any>()
        map["scene_id"] = sceneId
        when (executeStatus) {
            ExecuteStatus.EXECUTE_ALL_OFFLINE -> {
                map["executable"] = 0
                map["error_code"] = 5
            }
            ExecuteStatus.EXECUTE_ALL_REMOVE -> {
                map["executable"] = 0
                map["error_code"] = 6
            }
            else -> {
                map["executable"] = 1
            }
        }
        analysisService?.eventObjectMap(ANALYSIS_EXECUTE_STATUS, map)
    }

    /**
     * Also empties the public gidSidList; afterwards both result reports stay silent until their
     * setters run again.
     */
    fun clearDataCache() {
        executeSceneType = null
        gidSidList.clear()
        executeActionInfoMap.clear()
    }

    /**
     * Creates the entry on first use for an action id; repeat calls overwrite all three fields, so
     * the last call wins.
     */
    fun setExecuteActionInfo(actionId: String, target: String, status: Int, protocol: String) {
        if (executeActionInfoMap[actionId] == null) executeActionInfoMap[actionId] = ExecuteActionInfoBean()
        executeActionInfoMap[actionId]?.let {
            it.target = target
            it.status = status
            it.protocol = protocol
        }
    }

    fun setExecuteSceneType(type: String) {
        executeSceneType = type
    }
}
