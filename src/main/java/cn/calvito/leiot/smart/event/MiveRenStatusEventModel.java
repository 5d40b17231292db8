/*
 * Status message pairing a what code, such as CONNECT_SUCCESS or DIS_CONNECT, with an untyped obj
 * payload; both fields stay changeable through the setters.
 */
package cn.calvito.leiot.smart.event;

public class MiveRenStatusEventModel {
    public static final int CONNECT_SUCCESS = 0x01;
    public static final int DIS_CONNECT = 0x0C;
    private int what;
    private Object obj;

    public MiveRenStatusEventModel(int what, Object obj) {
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
