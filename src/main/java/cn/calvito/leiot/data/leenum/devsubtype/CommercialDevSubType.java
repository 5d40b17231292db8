package cn.calvito.leiot.data.leenum.devsubtype;

/**
 * Commercial subtypes; the codes are the sub-category byte of a B6 device (04 card power, 81 temperature controller).
 */
public enum CommercialDevSubType {
    CardElectri(0x04, "插卡取电"),
    TempController(0x81, "温控器");

    private String name;
    private int type;

    CommercialDevSubType(int type, String name) {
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
