// Stand-in for the camera SDK (not served): one day with cloud recordings of a camera, in the camera's time zone:
// the day ("yyyy-MM-dd"), its bounds (seconds since the epoch, the end exclusive), and whether it is the chosen one.
package com.tuya.smart.camera.middleware.cloud.bean;

public class CloudDayBean {
    public enum STATUS {
        SELECT, UN_SELECT
    }

    private String uploadDay;
    private long currentStartDayTime;
    private long currentDayEndTime;
    private STATUS status = STATUS.UN_SELECT;

    public String getUploadDay() {
        return uploadDay;
    }

    public void setUploadDay(String uploadDay) {
        this.uploadDay = uploadDay;
    }

    public long getCurrentStartDayTime() {
        return currentStartDayTime;
    }

    public void setCurrentStartDayTime(long currentStartDayTime) {
        this.currentStartDayTime = currentStartDayTime;
    }

    public long getCurrentDayEndTime() {
        return currentDayEndTime;
    }

    public void setCurrentDayEndTime(long currentDayEndTime) {
        this.currentDayEndTime = currentDayEndTime;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public String getYear() {
        return uploadDay.substring(0, 4);
    }

    public String getMonth() {
        return uploadDay.substring(5, 7);
    }

    public String getDay() {
        return uploadDay.substring(8, 10);
    }

    /** "yyyyMM", as the calendar groups its days. */
    public String getYearAndMonth() {
        return uploadDay == null || uploadDay.length() < 10 ? "" : getYear() + getMonth();
    }

    /** "yyyyMMdd", as the calendar names a day. */
    public String getYearAndMonthAndDay() {
        return getYearAndMonth() + getDay();
    }
}
