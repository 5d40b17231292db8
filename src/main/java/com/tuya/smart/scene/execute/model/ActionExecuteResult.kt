package com.tuya.smart.scene.execute.model

import com.tuya.smart.scene.model.action.SceneAction

/** One action's state in a running scene, and whether it waits behind a delay. */
data class ActionExecuteResult(
    val underDelay: Boolean,
    val action: SceneAction,
    val executeStatus: ActionExecuteStatus,
)
