package com.tuya.smart.scene.execute.model

/** Whether the SDK accepted an action's command. */
enum class SDKStatus(val value: Int) {
    STATUS_FAILURE(0),
    STATUS_SUCCESS(1),
}
