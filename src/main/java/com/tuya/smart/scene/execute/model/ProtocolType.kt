package com.tuya.smart.scene.execute.model

/** The channel an action went out on, as reported to the statistics service. */
enum class ProtocolType(val value: String) {
    PROTOCOL_UNKNOW("unknown"),
    PROTOCOL_TCP("tcp"),
    PROTOCOL_MQTT("mqtt"),
    PROTOCOL_ZIGBEE("zigbee"),
    PROTOCOL_MESH("mesh"),
    PROTOCOL_SIG_MESH("sig_mesh"),
    PROTOCOL_BLE("ble"),
    PROTOCOL_BEACON("beacon"),
}
