/*
 * Defines three data points for a device that reports card insertion. Each constant carries a
 * numeric id, a type code, a display label and an access mode, and exposes them through getters.
 * All three constants use mode "ro".
 */
package cn.calvito.leiot.data.leenum.dps.commercial;

public enum CardElectriDp {
    POWER(1, 1, "状态", "ro"),// 开关
    ACTION(0x6b, 2, "插拔事件", "ro"),
    CARD_INSIDE(0x6c, 2, "是否插卡", "ro");
    private int dpId;
    private int type;
    private String name;
    private String mode; //读写模式

    CardElectriDp(int dpId, int type, String name, String mode) {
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
