package com.tuya.smart.homepage.bean;

/** Whether a home item's useful tools are shown (kept per home in the preferences as JSON). */
public class ShowBean {
    private String homeBeanId;
    private boolean shown;

    public String getHomeBeanId() { return homeBeanId; }
    public void setHomeBeanId(String homeBeanId) { this.homeBeanId = homeBeanId; }
    public boolean isShown() { return shown; }
    public void setShown(boolean shown) { this.shown = shown; }
}
