package com.tuya.smart.panel.usecase.panelmore.bean;

/**
 * A step of a device's network check as the check screen lists it: its id, icons (resId, resBackId;
 * 0 for none), what is checked (checkName) with a tip, the result (resultCheckName) and whether the
 * step is done.
 */
public class NetworkCheckBean {
    private String id;
    private int resId;
    private int resBackId;
    private String checkTips;
    private String checkName;
    private String resultCheckName;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResBackId() {
        return resBackId;
    }

    public void setResBackId(int resBackId) {
        this.resBackId = resBackId;
    }

    public String getCheckTips() {
        return checkTips;
    }

    public void setCheckTips(String checkTips) {
        this.checkTips = checkTips;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getResultCheckName() {
        return resultCheckName;
    }

    public void setResultCheckName(String resultCheckName) {
        this.resultCheckName = resultCheckName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
