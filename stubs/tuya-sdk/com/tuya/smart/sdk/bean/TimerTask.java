// Stand-in for the cloud SDK (not served): TimerTask, the timers of one task of a device or group.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;

public class TimerTask implements java.io.Serializable {
    private String category;
    private ArrayList<Timer> timerList = new ArrayList<>();

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public ArrayList<Timer> getTimerList() { return timerList; }
    public void setTimerList(ArrayList<Timer> timerList) { this.timerList = timerList; }
}
