/*
 * Runs a manual scene through SceneExecuteUseCase on a scope that lives as long as this object,
 * and reports the resulting status or the failure through a callback.
 */
package com.tuya.smart.scene.execute

import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.execute.model.ExecuteScene
import com.tuya.smart.scene.execute.model.ExecuteStatus
import com.tuya.smart.scene.model.NormalScene

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ExecuteUtil {

    /**
     * A SupervisorJob keeps one failed child from cancelling the scope, so later executions can
     * still start.
     */
    private val job = SupervisorJob()

    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

    fun executeManual(scene: NormalScene, callback: IResultCallback<ExecuteStatus>) {
        // The callback runs on the main thread while the use case itself runs on IO; an exception
        // thrown by execute reaches the callback as onError.
        coroutineScope.launch(Dispatchers.Main) {
            val executeStatus = try {
                withContext(Dispatchers.IO) {
                    // A scene whose actions are null runs with an empty action list instead of
                    // failing.
                    val executeScene = ExecuteScene(scene.id, scene.actions ?: emptyList(), scene.isNewLocalScene)
                    val executeUseCase = SceneExecuteUseCase(executeScene)
                    executeUseCase.execute()
                }
            } catch (e: Exception) {
                // The exception's simple class name serves as the error code; the early return
                // ensures onSuccess is not also called.
                callback.onError(e.javaClass.simpleName, e.message)
                return@launch
            }
            callback.onSuccess(executeStatus)
        }
    }

}
