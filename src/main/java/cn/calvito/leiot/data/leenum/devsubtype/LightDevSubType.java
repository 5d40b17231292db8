package cn.calvito.leiot.data.leenum.devsubtype;

/**
 * Light subtypes by channel set (W white, Y warm, RGB colour); the type code is the stored value.
 */
public enum LightDevSubType {
    Light_W(1, "单色灯"),
    Light_WY(2, "双色灯"),
    Light_RGB(3, "RGB灯"),
    Light_WRGB(4, "WRGB灯"),
    Light_WYRGB(5, "WYRGB灯");

    private String name;
    private int type;

    LightDevSubType(int type, String name) {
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
