package cn.calvito.v4.common.iot.data.event;

/**
 * A message for the user (what 1: a push message, obj its MessageBean).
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

    public Object getTarget() {
        return obj;
    }
}
