package com.tuya.smart.scene.base.bean;

/** The remaining message (SMS, phone call) times of the user's package. */
public class MobileTimesCountBean {
    private String packageDesc;
    private int packageStatus;
    private int remainingTimes;

    public String getPackageDesc() { return packageDesc; }
    public void setPackageDesc(String packageDesc) { this.packageDesc = packageDesc; }
    public int getPackageStatus() { return packageStatus; }
    public void setPackageStatus(int packageStatus) { this.packageStatus = packageStatus; }
    public int getRemainingTimes() { return remainingTimes; }
    public void setRemainingTimes(int remainingTimes) { this.remainingTimes = remainingTimes; }
}
