/*
 * Holds one page of data point records in a Gson-friendly shape: the entries, whether another page
 * follows, and a total count.
 */
package cn.calvito.module.tuya.mvp.ui.alarm.bean;

import java.util.List;

public class SosNotes {
    /**
     * Stays null when the JSON source has no dps array, because no default is set.
     */
    private List<DpsBean> dps;
    private boolean hasNext;
    private int total;

    /**
     * One record: the data point id, its time both as an int stamp and as text, and the value as a
     * string.
     */
    public static class DpsBean {
        private int dpId;
        private int timeStamp;
        private String timeStr;
        private String value;

        public int getDpId() {
            return dpId;
        }

        public int getTimeStamp() {
            return timeStamp;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public String getValue() {
            return value;
        }

        public void setDpId(int dpId) {
            this.dpId = dpId;
        }

        public void setTimeStamp(int timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public List<DpsBean> getDps() {
        return dps;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setDps(List<DpsBean> dps) {
        this.dps = dps;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
