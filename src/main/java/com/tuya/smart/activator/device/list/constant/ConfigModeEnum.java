/*
 * Maps each connection-mode constant to its integer link-mode code and back.
 */
package com.tuya.smart.activator.device.list.constant;

public enum ConfigModeEnum {
    EZ(1), AP(2), ZIGSUB(3), QC(4), NB(5), GPRS(6), BT(7), WN(8), SUB433(9), QRCODE(10), QC_NO_WIFI(11), BT_QRCODE(13), BLE(100), BLE_WIFI(101),MESH_GW(102);

    int type;

    ConfigModeEnum(int type) {
        this.type = type;
    }

    /**
     * Linear scan over values(); a code no constant carries, such as 12, yields null.
     */
    public static ConfigModeEnum getFromType(int type) {
        for (ConfigModeEnum value : ConfigModeEnum.values()) {
            if (value.getType() == type) {
                return value;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
