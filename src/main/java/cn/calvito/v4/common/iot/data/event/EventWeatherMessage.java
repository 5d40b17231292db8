package cn.calvito.v4.common.iot.data.event;

/**
 * The weather of the current family: 2 fetched, 3 failed.
 */
public class EventWeatherMessage {
    private final int what;
    private final Object obj;

    public EventWeatherMessage(int what, Object obj) {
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
