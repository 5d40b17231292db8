/*
 * Holds one device timer as plain strings that the class never parses. Identity is the pair of mac
 * and timer id. Two beans with the same pair but different type, text or date strings compare
 * equal and hash the same, so a HashSet keeps only the first one added.
 */
package cn.calvito.leiot.module.miveren.bean;

import java.util.Objects;

public class LeTimerBean {
    private String mac;

    private String timerid;

    private String type;

    private String showstr;

    private String timerstr;

    private String paramstr;

    private String datestr;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match, so an instance of a subclass never equals a LeTimerBean. Null
        // fields compare equal to each other through Objects.equals.
        if (o == null || LeTimerBean.class != o.getClass()) return false;
        LeTimerBean that = (LeTimerBean) o;
        return Objects.equals(mac, that.mac) &&
                Objects.equals(timerid, that.timerid);
    }

    public String getDatestr() {
        return datestr;
    }

    public String getMac() {
        return mac;
    }

    public String getParamstr() {
        return paramstr;
    }

    public String getShowstr() {
        return showstr;
    }

    public String getTimerid() {
        return timerid;
    }

    public String getTimerstr() {
        return timerstr;
    }

    public String getType() {
        return type;
    }

    /**
     * The hash uses mac and timer id only, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mac, timerid);
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setParamstr(String paramstr) {
        this.paramstr = paramstr;
    }

    public void setShowstr(String showstr) {
        this.showstr = showstr;
    }

    public void setTimerid(String timerid) {
        this.timerid = timerid;
    }

    public void setTimerstr(String timerstr) {
        this.timerstr = timerstr;
    }

    public void setType(String type) {
        this.type = type;
    }
}
