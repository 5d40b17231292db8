/*
 * Event message that pairs a numeric what code, one of the constants below, with an untyped obj
 * payload; both fields can be reassigned after construction.
 */
package cn.calvito.leiot.smart.event;

/**
 * 设备的状态改变的事件
 */
public class DeviceStatusEventModel {
    public static final int DEIVCE_ADD = 0x01;
    public static final int DEIVCE_UPDATE = 0x02;
    public static final int DEIVCE_DELETE = 0x03;
    public static final int ROOM_ADD = 0x04;
    public static final int ROOM_UPDATE = 0x05;
    public static final int ROOM_DELETE = 0x06;
    public static final int GROUP_ADD = 0x07;
    public static final int GROUP_UPDATE = 0x08;
    public static final int GROUP_DELETE = 0x09;
    /**
     * The data-point and status codes jump to 0x15 and 0x16, so they stay apart from the add,
     * update and delete codes 0x01 to 0x09.
     */
    public static final int DEIVCE_UPDATE_DP = 0x15;
    public static final int DEIVCE_UPDATE_STATUS = 0x16;
    private int what;
    private Object obj;

    public DeviceStatusEventModel(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }

    public int getWhat() {
        return what;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
