/*
 * Carries an app-wide notice as a numeric code in what, chosen from the constants below, plus an
 * untyped payload in target. Both values are set at construction and may be replaced through the
 * setters, so one instance can be reused for another notice.
 */
package cn.calvito.v4.commonsdk.event;

public class LeAppNotifyMessage {

    //房间号更新
    public final static int ROOM_UPDATE = 0x01;

    //请求刷新整个App数据
    public final static int USER_PULL_DEVICE_REFRESH = 0x02;
    // 登录进主界面uui
    public final static int USER_INTO_MAIN_FIRSET = 0x03;

    /**
     * Codes run from 0x01 to 0x0f, then skip to 0x15 through 0x17 for the refresh error and
     * binding notices.
     */
    public final static int ADD_CHANGE_TOP_FRAGMENT = 0x04;

    public final static int ADD_CHANGE_TOP_FRAGMENT_FULL = 0x05;

    public final static int CHANGE_COUNTRY_CODE = 0x06;


    public final static int HOME_ACTIVITY_ONCREATE = 0x07;


    public final static int HOME_ACTIVITY_CHECK_DEVICE_UPDATE = 0x08;

    public final static int HOME_ROOM_FBUTTON = 0x09;
    public final static int ADD_SCENE_SUCCESS = 0x0a;

    public static final int ADD_DEVICE_SUCCESS = 0x03;

    public static final int CLEAR_CACHE = 0x0b;

    public static final int DEL_PC_VIEW = 0x0c;

    public static final int ADD_GROUP_ACTION = 0x0d;
    public static final int ADD_GROUP_EDIT = 0x0e;
    public static final int APP_CHANGE_DIS_TYPE = 0x0f;

    public static final int USER_PULL_DEVICE_REFRESH_ERROR = 0x15;

    public static final int USER_PULL_DEVICE_REFRESH_ERROR_AND_INTO_LAN = 0x16;

    public static final int ASK_TUYA_SELECT_DEVICES_BIND = 0x17;

    /**
     * Payload whose type depends on the code in what; receivers cast it from Object.
     */
    private Object target;
    private int what;

    public LeAppNotifyMessage(int what, Object target) {
        this.what = what;
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public int getWhat() {
        return what;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    @Override
    public String toString() {
        // Includes target.toString() rather than the payload's class, so the payload's own text
        // appears in the result.
        return "LeAppNotifyMessage{" +
                "target=" +
                target.toString() +
                ", what=" +
                what +
                '}';
    }
}
