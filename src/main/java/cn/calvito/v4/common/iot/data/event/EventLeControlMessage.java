package cn.calvito.v4.common.iot.data.event;

import android.content.Context;

import java.util.List;

/**
 * A control request for a set of devices: what = 1 turn on, 2 turn off, 3 open their control
 * dialog; obj holds the list of device ids, then the context and the room's name.
 */
public class EventLeControlMessage {
    private final int what;
    private final Object obj;
    private Context context;
    private String roomName;

    public EventLeControlMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public EventLeControlMessage(int what, Object obj, Context context, String roomName) {
        this.what = what;
        this.obj = obj;
        this.context = context;
        this.roomName = roomName;
    }

    public int getWhat() {
        return what;
    }

    public Object[] getObj() {
        return new Object[]{obj, context, roomName};
    }

    public Context getContext() {
        return context;
    }

    public String getRoomName() {
        return roomName;
    }
}
