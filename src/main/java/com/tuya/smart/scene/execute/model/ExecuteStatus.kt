package com.tuya.smart.scene.execute.model

/** Whether a scene can run: all its devices removed, all offline, sendable, or sent. */
enum class ExecuteStatus {
    EXECUTE_ALL_REMOVE,
    EXECUTE_ALL_OFFLINE,
    EXECUTE_CAN_DO,
    EXECUTE_PUSH_COMPLETE,
}
