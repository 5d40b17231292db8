package com.tuya.smart.scene.execute.model

/** Where a scene was run, as reported to the statistics service. */
enum class ExecuteType(val value: String) {
    EXECUTE_CLOUD("cloud"),
    EXECUTE_LOCAL("local"),
}
