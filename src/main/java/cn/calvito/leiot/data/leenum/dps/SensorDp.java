/*
 * Catalogs sensor data points, each with a dp id, type code, Chinese label and mode. Every entry
 * here is "ro". BUTTON_PRESS alone goes through the five-argument constructor to attach an extra
 * description.
 */
package cn.calvito.leiot.data.leenum.dps;

public enum SensorDp {
    TRIGGER(1, 1, "感应状态", "ro"),
    LIGHT_LEVEL_STATE(3, 2, "当前光感等级", "ro"),
    ELECTRICITY(4, 2, "电量", "ro"),
    BUTTON_PRESS(20, 3, "按键触发", "ro",new String[]{"pressed"});

    private int dpId;
    private int type;
    private String name;
    private String mode;
    /**
     * Typed as Object, so callers have to cast it. It stays null for every constant that uses the
     * four-argument constructor, and for BUTTON_PRESS it is a String array.
     */
    private Object desc;

    SensorDp(int dpId, int type, String name, String mode) {
        this.dpId = dpId;
        this.type = type;
        this.name = name;
        this.mode = mode;
    }

    SensorDp(int dpId, int type, String name, String mode, Object desc) {
        this.dpId = dpId;
        this.type = type;
        this.name = name;
        this.mode = mode;
        this.desc = desc;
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
