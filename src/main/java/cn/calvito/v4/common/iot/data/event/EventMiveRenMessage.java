package cn.calvito.v4.common.iot.data.event;

/**
 * An event of the mesh module: what tells which, obj carries its data.
 */
public class EventMiveRenMessage {
    private final int what;
    private final Object obj;

    public EventMiveRenMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public Object getObj() {
        return obj;
    }

    public Object getTarget() {
        return obj;
    }
}
