/*
 * Catalogs switch data points. POWER_1 to POWER_8 take dp ids 1 to 8, so each channel's id equals
 * its number. Ids 23, 24, 30 and 31 reuse the same ids, type codes and labels as in CurtainDp and
 * LightDp.
 */
package cn.calvito.leiot.data.leenum.dps;

public enum SwitchDp {
    POWER_1(1, 1, "开关1", "rw"),
    POWER_2(2, 1, "开关2", "rw"),
    POWER_3(3, 1, "开关3", "rw"),
    POWER_4(4, 1, "开关4", "rw"),
    POWER_5(5, 1, "开关5", "rw"),
    POWER_6(6, 1, "开关6", "rw"),
    POWER_7(7, 1, "开关7", "rw"),
    POWER_8(8, 1, "开关8", "rw"),

    LOCK_LE_PAIR(23, 1, "锁定对码", "rw"),
    LOCK_LE_SCENE(24, 1, "锁定情景", "rw"),
    RESET_TIME(30, 2, "上断电重置次数", "rw"),
    RESET_MODE(31, 2, "重置后数据操作", "rw");

    private int dpId;
    private int type;
    private String name;
    private String mode;

    SwitchDp(int dpId, int type, String name, String mode) {
        this.dpId = dpId;
        this.type = type;
        this.name = name;
        this.mode = mode;
    }

    public int getDpId() {
        return dpId;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

}
