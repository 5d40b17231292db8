package com.tuya.smart.personal.base.bean;

/** A time zone the user may choose: its id (e.g. "Asia/Shanghai") and the text shown for it. */
public class TimezoneeBean {

    private String timezoneId;
    private String display;

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
