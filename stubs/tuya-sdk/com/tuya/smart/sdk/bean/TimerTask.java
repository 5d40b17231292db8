// Stand-in for the cloud SDK (not served): TimerTask, written from its callers.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;

public class TimerTask {
    private Object category;
    private ArrayList timerList;

    @SuppressWarnings("unchecked")
    public <T> T getCategory() { return (T) category; }
    public ArrayList getTimerList() { return timerList; }
    public void setTimerList(ArrayList timerList) { this.timerList = timerList; }
}
