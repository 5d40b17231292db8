package cn.calvito.leiot.data.leenum;

/**
 * Radio modules a device is reached through; the type code is what DeviceBean.moduleType stores.
 */
public enum ModuleType {
    BLE_LE_MESH(2, "蓝牙LeMesh");

    private String name;
    private int type;

    ModuleType(int type, String name) {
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
