/*
 * Runs a manual scene by copying its actions into a new execution model on the IO dispatcher and
 * letting the execute use case return a status. Back on the main thread, that status picks the
 * reaction: if all devices are offline it shows a confirm dialog, on push complete it records the
 * status and shows the execute dialog, and for anything else it opens manual scene editing. All
 * calls launch into one object-wide scope.
 */
package com.tuya.smart.scene.ui

import android.content.Context

import com.tuya.smart.scene.base.bean.SmartSceneBean
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager
import com.tuya.smart.scene.execute.ExecuteAnalysisUtil
import com.tuya.smart.scene.execute.SceneExecuteUseCase
import com.tuya.smart.scene.execute.model.ExecuteScene
import com.tuya.smart.scene.execute.model.ExecuteStatus
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ExecuteUtil {

    /**
     * A SupervisorJob keeps one failed launch from cancelling the shared scope, so later calls can
     * still launch into it.
     */
    private val job = SupervisorJob(null)
    private val coroutineScope = CoroutineScope(Dispatchers.IO.plus(job))

    /**
     * 手动执行场景
     */
    fun executeManual(scene: SmartSceneBean, context: Context) {
        // The coroutine starts on Main so the status branch below can show dialogs, and only the
        // execution itself switches to IO.
        coroutineScope.launch(Dispatchers.Main) {
            val status = withContext(Dispatchers.IO) {
                val executeScene = ExecuteScene(scene.id
                    ,scene.actions?.map {
                        var sceneAction = SceneAction().apply {
                            entityId = it.entityId
                            actionExecutor = it.actionExecutor
                            actionDisplayNew = it.actionDisplayNew
                            // Extra property values are flattened with toString, and a null map
                            // stays null.
                            extraProperty = it.extraProperty?.mapValues { entry ->
                                entry.value.toString()
                            }
                            executorProperty = it.executorProperty
                            isDevDelMark = it.isDevDelMark
                            entityName = it.entityName
                            devIcon = it.devIcon
                            uiid = it.uiid
                            id = it.id
                            productId = it.productId
                            productPic = it.productPic
                            defaultIconUrl = it.defaultIconUrl
                            deleteDevIcon = it.deleteDevIcon
                        }
                        sceneAction
                    } ?: emptyList(),
                    scene.isNewLocalScene)

                // the use case checks the network itself (cloud or local run)
                val seuc = SceneExecuteUseCase(executeScene)

                seuc.execute()
            }

            // Only two statuses get their own branch, and every other status falls through to the
            // edit screen.
            when (status)
            {
                ExecuteStatus.EXECUTE_ALL_OFFLINE -> {
                    // 执行列表中的设备全部离线，当前场景无法执行.
                    FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(com.syteno.stencil.R.string.ty_smart_scene_all_device_offline),
                        "",object :FamilyDialogUtils.ConfirmListener{
                            override fun onConfirmClick() {
                            }
                        })
                }
                ExecuteStatus.EXECUTE_PUSH_COMPLETE -> {
                    // The push-complete status is recorded before the execute dialog is shown.
                    ExecuteAnalysisUtil.analysisExecuteStatus(scene.id, ExecuteStatus.EXECUTE_PUSH_COMPLETE)
                    SceneClickExecuteManager.getInstance()
                        .showExecuteDialog(context, scene)
                }
                else -> SceneClickExecuteManager.getInstance()
                    .gotoEditManualScene(context, scene, false)
            }
        }
    }
}
