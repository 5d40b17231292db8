/*
 * Turns an executing scene's actions into a flow of status lists, one entry per action. The list
 * is first emitted with every entry LOADING, then the actions are walked in order. Device and
 * group actions suspend in one of three monitor functions, bounded by an 8-second timeout. Each
 * monitor registers a listener with the scene execute service and unregisters it when its
 * coroutine is cancelled, which includes a timeout from withTimeoutOrNull. Delay actions mark all
 * later entries DELAY and sleep; after each processed action the list is reported to
 * ExecuteAnalysisUtil and emitted again.
 */
package com.tuya.smart.scene.execute

import com.tuya.smart.scene.execute.model.ActionExecuteResult
import com.tuya.smart.scene.execute.model.ActionExecuteStatus
import com.tuya.smart.scene.execute.model.ExecuteScene
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.scene.model.constant.deviceTypeActionArray
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 监听联动设备改变 ，返回结果
 */
private suspend fun monitorDeviceChange(device: DeviceBean): ActionExecuteStatus {
    // Suspends until the device listener reports, or resumes at once for a virtual device, or
    // with OFFLINE.
    return suspendCancellableCoroutine {
        // Only a callback with non-null dps for this devId gives SUCCESS; any other callback ends
        // the wait as TIME_OUT. The isActive check keeps a later callback from resuming an already
        // resumed or cancelled continuation.
        val devListener = { devId: String?, dps: String? ->
            if (it.isActive) {
                if (dps != null && devId == device.devId) {
                    it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) { _ -> it.cancel() }
                } else {
                    it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT) { _ -> it.cancel() }
                }
            }
        }
        // Virtual and offline devices resume at once without registering, so no listener is left
        // to release for them.
        if (!device.isVirtual) {
            if (!device.isOnline) {
                it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_OFFLINE)
            } else {
                // The handler is installed before registering, so a timeout unregisters by devId;
                // a null devId is passed on as "".
                it.invokeOnCancellation {
                    releaseDeviceMonitor(device.devId ?: "")
                }
                DeviceUtil.sceneService.executeService()
                    .registerDeviceListener(device.devId, devListener)
            }
        } else {
            it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS)
        }

    }
}

/**
 * Resumes at once with SUCCESS when deviceNum is zero or less; otherwise it waits on the group
 * listener keyed by the group id.
 */
private suspend fun monitorGroupChange(groupDevice: GroupBean): ActionExecuteStatus {
    return suspendCancellableCoroutine {
        // Same rule as the device listener: a non-null devIds for this group id gives SUCCESS,
        // anything else gives TIME_OUT.
        val deviceListener = { groupId: Long, devIds: String? ->
            if (it.isActive) {
                if (devIds != null && groupId == groupDevice.id) {
                    it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) { _ -> it.cancel() }
                } else {
                    it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT) { _ -> it.cancel() }
                }
            }
        }
        if (groupDevice.deviceNum <= 0) {
            it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS)
        } else {
            // Cancellation, including the 8-second timeout in monitorResult, unregisters the group
            // listener by group id.
            it.invokeOnCancellation {
                releaseGroupMonitor(groupDevice.id)
            }
            DeviceUtil.sceneService.executeService()
                .registerGroupListener(groupDevice.id, deviceListener)
        }
    }
}

/**
 * Works like monitorDeviceChange, but matches callbacks on nodeId and registers by meshId. It
 * picks the blue-mesh listener or, for any other device reaching it, the MiveRen listener.
 */
private suspend fun monitorMeshChange(device: DeviceBean): ActionExecuteStatus {
    return suspendCancellableCoroutine {
        val devListener = { nodeId: String?, dps: String? ->
            if (it.isActive) {
                if (dps != null && nodeId == device.nodeId) {
                    it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) { _ -> it.cancel() }
                } else {
                    it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT) { _ -> it.cancel() }
                }
            }
        }
        if (!device.isVirtual) {
            if (!device.isOnline) {
                it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_OFFLINE)
            } else {
                if (device.isBlueMesh) {
                    it.invokeOnCancellation {
                        releaseMeshMonitor(device.meshId ?: "")
                    }
                    DeviceUtil.sceneService.executeService().registerMeshDeviceListener(
                        device.meshId,
                        devListener
                    )
                } else {
                    it.invokeOnCancellation {
                        releaseMiveRenMonitor(device.meshId ?: "")
                    }
                    DeviceUtil.sceneService.executeService().registerMiveRenDeviceListener(
                        device.meshId,
                        devListener
                    )
                }
            }
        } else {
            it.resume(ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS)
        }
    }
}

/**
 * 返回每条任务的执行结果
 */
fun ExecuteScene.monitorResult(): Flow<List<ActionExecuteResult>> {

    // Kept because inside the flow builder `this` is the FlowCollector, not the scene.
    val scene = this
    return flow {
        // Actions with isDevDelMark are dropped, so they never appear in any emitted list.
        val actions = scene.actions.filter {
            !it.isDevDelMark
        }
        //任务列表
        val actionsResult: MutableList<ActionExecuteResult> = actions.map {
            ActionExecuteResult(
                false, it,
                ActionExecuteStatus.EXECUTE_ACTION_RESULT_LOADING
            )
        }.toMutableList()

        emit(actionsResult.toList())

        // Entity ids already monitored. A later action on the same entity is skipped without its
        // own emission; its entry is updated by the entity-id loop below when the first action
        // finishes.
        val executeEntityIds = mutableSetOf<String>()

        actions.forEachIndexed { index, action ->
            val actionExecuteResult: ActionExecuteStatus =
                if (deviceTypeActionArray.contains(action.actionExecutor)
                    || action.actionExecutor == "deviceGroupDpIssue"
                ) {
                    if (executeEntityIds.contains(action.entityId)) {
                        return@forEachIndexed
                    } else {
                        executeEntityIds.add(action.entityId)
                    }
                    val deviceBean = DeviceUtil.getDevice(action.entityId)
                    // Only deviceGroupDpIssue actions look up a group; toLong throws if entityId
                    // is not numeric.
                    val groupBean = if (action.actionExecutor == "deviceGroupDpIssue") {
                        DeviceUtil.getGroupDevice(action.entityId.toLong())
                    } else {
                        null
                    }
                    if (groupBean != null) {
                        withTimeoutOrNull(8000) {
                            monitorGroupChange(groupBean)
                        } ?: ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT
                    } else {
                        // irIssueVii actions count as SUCCESS without waiting for any report.
                        if (deviceBean != null && action.actionExecutor == "irIssueVii") {
                            ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS
                        } else if (deviceBean != null && !deviceBean.isBlueMesh && !deviceBean.isMiveRen) {
                            withTimeoutOrNull(8000) {
                                monitorDeviceChange(deviceBean)
                            } ?: ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT
                        } else {
                            // No device or group found for the entity gives REMOVE.
                            if (deviceBean != null) {
                                withTimeoutOrNull(8000) {
                                    monitorMeshChange(deviceBean)
                                }
                                    ?: ActionExecuteStatus.EXECUTE_ACTION_RESULT_TIME_OUT
                            } else {
                                ActionExecuteStatus.EXECUTE_ACTION_RESULT_REMOVE
                            }
                        }
                    }
                } else {
                    if (action.actionExecutor == "delay") {
                        // Missing or non-numeric fields count as 0. Example: minutes "2", seconds
                        // "30" gives (2*60+30)*1000 = 150000 ms.
                        val delayTime =
                            ((action.executorProperty["minutes"]?.toString()?.toIntOrNull()
                                ?: 0) * 60 + (action.executorProperty["seconds"]?.toString()?.toIntOrNull()
                                ?: 0)) * 1000
                        // Every later entry becomes DELAY with underDelay true. Its entity id is
                        // removed from the seen set, so a device after the delay is monitored
                        // again instead of skipped.
                        actionsResult.forEachIndexed { i, result ->
                            if (i > index) {
                                val delayAction = result.action
                                if (executeEntityIds.contains(delayAction.entityId)) {
                                    executeEntityIds.remove(delayAction.entityId)
                                }
                                actionsResult[i] = ActionExecuteResult(
                                    true, result.action,
                                    ActionExecuteStatus.EXECUTE_ACTION_RESULT_DELAY
                                )
                            }
                        }
                        // Emitted before sleeping so collectors see the DELAY state during the
                        // wait; the delay action itself gets no status update.
                        emit(actionsResult.toList())
                        delay(delayTime.toLong())
                        return@forEachIndexed
                    }
                    ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS
                }
            // Every entry sharing this action's entityId gets the same status. The underDelay flag
            // is copied from the current entry, so entries marked DELAY keep it.
            actionsResult.forEachIndexed { index, executeResult ->
                if (action.entityId == executeResult.action.entityId) {
                    actionsResult[index] =
                        ActionExecuteResult(
                            actionsResult[index].underDelay,
                            executeResult.action,
                            actionExecuteResult
                        )
                }
            }
            // Becomes true when at least one entry in the whole list is SUCCESS, not only the
            // current action.
            var flag = false

            // Runs after every processed action, so the whole list is reported again each time,
            // always paired with the current action.
            actionsResult.forEach {
                ExecuteAnalysisUtil.analysisActionExecuteResult(
                    scene.sceneId,
                    action,
                    scene.newLocalScene ?: false,
                    it.executeStatus
                )
                if (!flag && it.executeStatus == ActionExecuteStatus.EXECUTE_ACTION_RESULT_SUCCESS) {
                    flag = true
                }
            }
            ExecuteAnalysisUtil.analysisExecuteResult(
                scene.sceneId,
                flag,
                scene.newLocalScene ?: false
            )
            // Cleared after each round, before the next action's results are reported.
            ExecuteAnalysisUtil.clearDataCache()

            // One emission per action that is neither skipped as a duplicate nor a delay.
            emit(actionsResult.toList())
        }
    }
}

/**
 * Undoes registerDeviceListener, keyed by devId.
 */
private fun releaseDeviceMonitor(devId: String) {
    DeviceUtil.sceneService.executeService().unRegisterDevListener(devId)

}

/**
 * Undoes registerGroupListener, keyed by group id.
 */
private fun releaseGroupMonitor(groupId: Long) {
    DeviceUtil.sceneService.executeService().unRegisterGroupListener(groupId)
}

/**
 * Undoes registerMeshDeviceListener, keyed by meshId.
 */
private fun releaseMeshMonitor(meshId: String) {
    DeviceUtil.sceneService.executeService().unRegisterMeshDevListener(meshId)
}

/**
 * Undoes registerMiveRenDeviceListener, keyed by meshId.
 */
private fun releaseMiveRenMonitor(meshId: String) {
    DeviceUtil.sceneService.executeService().unRegisterMiveRenDevListener(meshId)
}

/**
 * Lets a caller unregister an action's listener outside the flow, using the same key each monitor
 * registered with. Device actions whose device is not found are ignored. Group ids come from
 * toLong and throw on non-numeric ids.
 */
fun SceneAction.releaseMonitor() {
    if (deviceTypeActionArray.contains(actionExecutor)) {
        val deviceBean = if (entityId == null) null else DeviceUtil.getDevice(entityId)
        deviceBean?.let {
            if (it.isBlueMesh) {
                releaseMeshMonitor(it.meshId)
            } else if (it.isMiveRen) {
                releaseMiveRenMonitor(it.meshId)
            } else {
                releaseDeviceMonitor(it.devId)
            }
        }
    } else if (actionExecutor == "deviceGroupDpIssue") {
        releaseGroupMonitor(entityId.toLong())
    }
}
