/*
 * Maps BLE activation kinds to integer type codes from 9 to 19, with no entry for 15.
 */
package com.tuya.smart.activator.bluescan.api

enum class TyDeviceBlueActiveTypeEnum(val type: Int) {
    SINGLE_BLE(9),

    BLE_WIFI(10),

    MESH_GW(11),

    MESH_SUB(12),

    MIVEREN_SUB(13),

    MULT_BLE(14),

    LIGHTNING(16),

    ZIGBEE_SUB(17),

    BLE_CAT1(18),

    BLE_WIFI_BLE_FIRST(19);
}
