/*
 * Defines the data points of a temperature controller, each with a numeric id, a type code, a
 * label and an access mode. The two constants of type 3 use the five-argument constructor to
 * attach a String array of option names. The others use the four-argument constructor and leave
 * desc null.
 */
package cn.calvito.leiot.data.leenum.dps.commercial;

public enum TempControllerDp {
    POWER(1, 1, "开关", "rw"),// 开关
    TEMP_SET(0x6d, 2, "目标温度", "rw"),
    TEMP_VALUE(0x6e, 2, "环境温度", "ro"),
    TEMP_SPEED(0x6f, 3, "风速档位", "rw",
            new String[]{"low", "middle", "high", "auto"}),//0柔和 1标准 2强劲 3自动
    TEMP_MODE(0x70, 3, "工作模式", "rw", new String[]{"cold", "hot", "wind"});// ０制冷 １制热 ２风
    private int dpId;
    private int type;
    private String name;
    private String mode; //读写模式
    /**
     * Declared as Object, but for TEMP_SPEED and TEMP_MODE it holds a String[] whose index matches
     * the trailing comment numbers; for example, index 3 of TEMP_SPEED is "auto".
     */
    private Object desc;

    TempControllerDp(int dpId, int type, String name, String mode) {
        this.dpId = dpId;
        this.type = type;
        this.name = name;
        this.mode = mode;
    }

    TempControllerDp(int dpId, int type, String name, String mode, Object desc) {
        this.dpId = dpId;
        this.type = type;
        this.name = name;
        this.mode = mode;
        this.desc =desc;
    }

    public Object getDesc() {
        return desc;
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
