package cn.calvito.v4.common.iot.data.event;

/**
 * An app-wide message on the EventBus: what kind it is, and its payload.
 */
public class EventMessage {
    private final int what;
    private final Object obj;

    public EventMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public Object getObj() {
        return obj;
    }
}
