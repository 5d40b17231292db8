package cn.calvito.v4.common.iot.data.event;

/**
 * A change of the families: what tells which (list loaded, family switched, renamed, removed ...).
 */
public class EventLeFamilyMessage {
    private final int what;
    private final Object obj;

    public EventLeFamilyMessage(int what, Object obj) {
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
