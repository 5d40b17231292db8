/*
 * Data holder for a device's timer list. NewTimerListBusiness deserializes the clean-local-list
 * response into this class. It pairs a device id with a list of nested timer entries, and its
 * accessors are plain getters and setters with no checks or defaults.
 */
package com.tuya.smart.panel.alarm.bean;

import java.util.List;

/**
 * Ble模组 定时获取定时列表使用的bean
 */
public class BleTimerUTCBean {

    private String devId;
    /**
     * Stays null until it is set or filled by deserialization; no empty list is created here.
     */
    private List<TimersUTCBean> timers;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public List<TimersUTCBean> getTimers() {
        return timers;
    }

    public void setTimers(List<TimersUTCBean> timers) {
        this.timers = timers;
    }

    /**
     * One timer entry. Its schedule values are kept as the raw strings or ints received, and
     * nothing in this class parses or validates them.
     */
    public static class TimersUTCBean {

        private String date;
        /**
         * The timer's data-point payload, kept as an unparsed string.
         */
        private String dps;
        private String endDate;
        private String endTime;
        private String id;
        private int interval;
        /**
         * A deletion marker held as an int rather than a boolean; nothing here interprets its
         * values.
         */
        private int isDeleted;
        private int loopType;
        private String loops;
        private String time;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDps() {
            return dps;
        }

        public void setDps(String dps) {
            this.dps = dps;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public int getLoopType() {
            return loopType;
        }

        public void setLoopType(int loopType) {
            this.loopType = loopType;
        }

        public String getLoops() {
            return loops;
        }

        public void setLoops(String loops) {
            this.loops = loops;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
