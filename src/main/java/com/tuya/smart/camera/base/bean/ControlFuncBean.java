package com.tuya.smart.camera.base.bean;

/**
 * A button of a camera panel's control board: its id, name and icon, and its state (chosen, not chosen, off).
 */
public class ControlFuncBean {

    public enum STATUS {
        SELECT, UN_SELECT, UN_ENABLE
    }

    private String id;
    private String name;
    private int funcRes;
    private STATUS status = STATUS.UN_SELECT;
    /** What a screen reader (and a UI test) calls the button. */
    private String contentDescription;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFuncRes() {
        return funcRes;
    }

    public void setFuncRes(int funcRes) {
        this.funcRes = funcRes;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }
}
