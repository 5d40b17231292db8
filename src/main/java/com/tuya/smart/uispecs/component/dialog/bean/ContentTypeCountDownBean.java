package com.tuya.smart.uispecs.component.dialog.bean;

/** A count-down page: the time left, the longest time and whether it is counting. */
public class ContentTypeCountDownBean extends AbsContentTypeViewBean {
    private int maxTime;
    private int time;
    private boolean isCounting;
    private boolean needStartCounting;

    public int getMaxTime() { return maxTime; }
    public void setMaxTime(int maxTime) { this.maxTime = maxTime; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public boolean isCounting() { return isCounting; }
    public void setIsCounting(boolean isCounting) { this.isCounting = isCounting; }
    public boolean isNeedStartCounting() { return needStartCounting; }
    public void setNeedStartCounting(boolean needStartCounting) { this.needStartCounting = needStartCounting; }
    private int minTime;
    public int getMinTime() { return minTime; }
    public void setMinTime(int minTime) { this.minTime = minTime; }
}
