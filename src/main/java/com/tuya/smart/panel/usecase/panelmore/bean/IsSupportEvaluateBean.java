package com.tuya.smart.panel.usecase.panelmore.bean;

/** The cloud's answer whether a device's product can be rated (1: yes). */
public class IsSupportEvaluateBean {
    private int isSupportEvaluate;

    public int getIsSupportEvaluate() {
        return isSupportEvaluate;
    }

    public void setIsSupportEvaluate(int isSupportEvaluate) {
        this.isSupportEvaluate = isSupportEvaluate;
    }
}
