// Stand-in for the camera SDK (not served): one recorded part of a day on the camera's card (seconds since the epoch),
// as the SDK's day query answers it in JSON; ordered by its start.
package com.tuya.smart.camera.middleware.cloud.bean;

public class TimePieceBean implements Comparable<TimePieceBean> {
    private int startTime;
    private int endTime;
    private int playTime;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public long getStartTimeInMillisecond() {
        return startTime * 1000L;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /** Where in the part playing starts (or stands). */
    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    @Override
    public int compareTo(TimePieceBean other) {
        return Integer.compare(startTime, other.startTime);
    }
}
