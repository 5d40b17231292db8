/*
 * Wraps one ExecuteScene: execute hands the scene a callback built from this use case and returns
 * the status the scene yields, while cloud execution is delegated to the scene service.
 */
package com.tuya.smart.scene.execute

import com.tuya.smart.scene.execute.model.ExecuteScene
import com.tuya.smart.scene.execute.model.ExecuteStatus
import com.tuya.smart.scene.model.action.SceneAction

open class SceneExecuteUseCase(private val executeScene: ExecuteScene) {

    suspend fun execute(): ExecuteStatus {
        return executeScene.execute(sceneExecuteCallback(this))
    }

    open fun executeSceneOnCloud(sceneId: String, actions: List<SceneAction>) {
        DeviceUtil.sceneService.executeService().executeSceneOnCloud(sceneId)
    }

}
