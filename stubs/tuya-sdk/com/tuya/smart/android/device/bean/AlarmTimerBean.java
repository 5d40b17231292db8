// Stand-in for the cloud SDK (not served): AlarmTimerBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class AlarmTimerBean implements java.io.Serializable, android.os.Parcelable {
    private String aliasName;
    private String groupId;
    private Object id;
    private String loops;
    private int status;
    private String time;
    private String value;
    private boolean isAppPush;
    private String timezoneId;

    public String getAliasName() { return aliasName; }
    public String getGroupId() { return groupId; }
    @SuppressWarnings("unchecked")
    public <T> T getId() { return (T) id; }
    public String getLoops() { return loops; }
    public int getStatus() { return status; }
    public String getTime() { return time; }
    public String getValue() { return value; }
    public boolean isIsAppPush() { return isAppPush; }
    public void setAliasName(String aliasName) { this.aliasName = aliasName; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setIsAppPush(boolean isAppPush) { this.isAppPush = isAppPush; }
    public void setLoops(String loops) { this.loops = loops; }
    public void setStatus(int status) { this.status = status; }
    public void setTime(String time) { this.time = time; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    public void setValue(String value) { this.value = value; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeString(aliasName);
        out.writeString(groupId);
        out.writeString(loops);
        out.writeInt(status);
        out.writeString(time);
        out.writeString(value);
        out.writeInt(isAppPush ? 1 : 0);
        out.writeString(timezoneId);
    }

    public static final Creator<AlarmTimerBean> CREATOR = new Creator<AlarmTimerBean>() {
        @Override
        public AlarmTimerBean createFromParcel(android.os.Parcel in) {
            AlarmTimerBean b = new AlarmTimerBean();
            b.aliasName = in.readString();
            b.groupId = in.readString();
            b.loops = in.readString();
            b.status = in.readInt();
            b.time = in.readString();
            b.value = in.readString();
            b.isAppPush = in.readInt() == 1;
            b.timezoneId = in.readString();
            return b;
        }

        @Override
        public AlarmTimerBean[] newArray(int size) { return new AlarmTimerBean[size]; }
    };
}
