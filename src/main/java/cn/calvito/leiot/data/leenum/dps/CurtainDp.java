/*
 * Catalogs curtain data points, where each constant pairs a dp id with a type code, a Chinese
 * label and an access-mode string, all read through getters. Every entry is "rw", and the only
 * type codes used are 1 and 2.
 */
package cn.calvito.leiot.data.leenum.dps;

public enum CurtainDp {
    POWER(1, 1, "开关", "rw"),
    PROCESS(2, 2, "开百分比", "rw"),
    LOCK_LE_PAIR(23, 1, "锁定对码", "rw"),
    LOCK_LE_SCENE(24, 1, "锁定情景", "rw"),
    RESET_TIME(30, 2, "上断电重置次数", "rw"),
    RESET_MODE(31, 2, "重置后数据操作", "rw"),
    MOTOR_DIRECTION(40, 2, "电机方向", "rw"),
    STROKE_SETTING(41, 2, "行程设定", "rw"),
    MANUAL_OPEN(42, 1, "手动开合", "rw"),
    MANUAL_LEVEL(43, 2, "拉扯力度", "rw"),
    LED_STATE(44, 1, "指示灯开关", "rw");

    private int dpId;
    private int type;
    private String name;
    private String mode;

    /**
     * The arguments come in the same order as the values in each constant above: dpId, type, name,
     * mode.
     */
    CurtainDp(int dpId, int type, String name, String mode) {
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
