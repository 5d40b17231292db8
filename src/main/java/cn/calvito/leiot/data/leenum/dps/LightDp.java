/*
 * Catalogs light data points, where each constant holds a dp id, a type code, a Chinese label and
 * an access-mode string. The ids fall into three blocks: 1 to 5, then 20 to 31, then 40 to 42.
 */
package cn.calvito.leiot.data.leenum.dps;

public enum LightDp {
    POWER(1, 1, "开关", "rw"),
    MODE(2, 2, "模式", "rw"),
    BRIGHT(3, 2, "亮度", "rw"),
    CCT(4, 2, "色温", "rw"),
    RGB(5, 2, "RGB", "rw"),

    POWER_STATE(20, 2, "上电状态", "rw"),
    POWER_FD(21, 1, "分段状态", "rw"),
    POWER_LD(22, 1, "灵动开关", "rw"),
    LOCK_LE_PAIR(23, 1, "锁定对码", "rw"),
    LOCK_LE_SCENE(24, 1, "锁定情景", "rw"),
    LIGHT_CONTROL_TIME(25, 2, "灯光渐变时间", "rw"),
    RESET_TIME(30, 2, "上断电重置次数", "rw"),
    RESET_MODE(31, 2, "重置后数据操作", "rw"),

    /**
     * Only DUTY_CYCLE and AC_SETTING use type code 5. Every other entry uses 1 or 2.
     */
    DUTY_CYCLE(40, 5, "最低占空比", "rw"),
    FREQUENCY(41, 2, "灯光频率", "rw"),

    AC_SETTING(42, 5, "AC设置", "rw");

    private int dpId;
    private int type;
    private String name;
    private String mode;

    LightDp(int dpId, int type, String name, String mode) {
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
