package com.tuya.smart.scene.execute.model

import com.tuya.smart.scene.model.action.SceneAction

/** A scene to run: its id, its actions and whether it is a new local (gateway) scene. */
data class ExecuteScene(
    val sceneId: String,
    val actions: List<SceneAction>,
    val newLocalScene: Boolean?,
)
