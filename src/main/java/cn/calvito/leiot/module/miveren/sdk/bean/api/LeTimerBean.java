/*
 * Holds one device timer as strings, with equality keyed on the device mac and the timer id.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import java.util.Objects;

public class LeTimerBean {
    private String datestr;
    private String mac;
    private String paramstr;
    private String showstr;
    private String timerid;
    private String timerstr;
    private String type;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        // Requiring the exact same class means an instance of a subclass never equals a
        // LeTimerBean.
        if (obj == null || getClass() != obj.getClass()) return false;
        LeTimerBean p = (LeTimerBean) obj;
        // Only mac and timerid decide equality: two timers with mac "A" and timerid "1" are equal
        // even if their datestr, paramstr or type differ, and two null timerids also match. A
        // HashSet or a list remove therefore treats an edited timer as the same entry.
        return Objects.equals(mac, p.mac) && Objects.equals(timerid, p.timerid);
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
     * This hash uses mac and timerid, the same fields that equals compares.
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
