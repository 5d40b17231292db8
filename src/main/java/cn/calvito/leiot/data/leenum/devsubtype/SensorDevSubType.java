package cn.calvito.leiot.data.leenum.devsubtype;

/**
 * Sensor subtypes; the codes are the type byte the sensor reports (01 door, 02 infrared, 04 water).
 */
public enum SensorDevSubType {
    DOORSENSOR(1, "门磁"),
    INFRARED(2, "人体红外"),
    WATERSENSOR(4, "水浸");

    private String name;
    private int type;

    SensorDevSubType(int type, String name) {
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
