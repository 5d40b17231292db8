/*
 * Gives each configuration mode an integer type code, and getFromType maps a code back to its
 * constant by scanning values() in order.
 */
package com.tuya.smart.activator.guide.api.constant

enum class ConfigModeEnum(var type: Int) {
    EZ(1), AP(2), ZIGSUB(3), QC(4), NB(5), GPRS(6), BT(7), WN(8), SUB433(9), QRCODE(10), QC_NO_WIFI(
        11
    ),
    BT_QRCODE(13), BLE(100), BLE_WIFI(101), MESH_GW(102);

    companion object {
        @JvmStatic
        fun getFromType(type: Int): ConfigModeEnum? {
            for (cme in ConfigModeEnum.values()) {
                if (cme.type == type) {
                    return cme;
                }
            }
            return null;
        }
    }
}
