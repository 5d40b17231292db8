package cn.calvito.leiot.data.leenum;

/**
 * Device categories; the type code is what DeviceBean.type stores.
 */
public enum DeviceType {
    UNKOWN(0, "未知设备"),
    Light(1, "灯"),
    Switch(2, "开关"),
    Curtain(3, "窗帘"),
    Sensor(4, "传感器"),
    Commercial(5, "商用设备");

    private String name;
    private int type;

    DeviceType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
