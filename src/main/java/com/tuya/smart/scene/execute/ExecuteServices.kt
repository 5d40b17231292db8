package com.tuya.smart.scene.execute

import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.scene.api.ISceneService
import com.tuya.smart.scene.model.action.SceneAction
import com.tuya.smart.statapi.StatService

/** The SDK's scene service that runs scenes and publishes their actions. */
fun sceneServiceInitializer(): ISceneService = TuyaHomeSdk.getSceneServiceInstance()

/** The statistics service the execution reports to, when the program registers one. */
fun analysisServiceInitializer(): StatService? =
    MicroContext.findServiceByInterface(StatService::class.java.name)

/** The cloud step of a run: the use case sends the scene to the cloud. */
fun sceneExecuteCallback(useCase: SceneExecuteUseCase): (String, List<SceneAction>) -> Unit =
    { sceneId, actions -> useCase.executeSceneOnCloud(sceneId, actions) }
