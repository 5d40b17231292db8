package com.tuya.smart.scene.execute.model

/** What an action was sent to, as reported to the statistics service. */
enum class TargetType(val value: String) {
    TARGET_DEVICE("device"),
    TARGET_GATEWAY("gateway"),
    TARGET_GROUP("device_group"),
    TARGET_INFRARE("infrared"),
    TARGET_CLOUD_SCENE("cloud_scene"),
}
