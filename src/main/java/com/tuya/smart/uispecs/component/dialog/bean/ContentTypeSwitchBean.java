package com.tuya.smart.uispecs.component.dialog.bean;

import java.util.Map;

/** A switch page: its state and the names of its two values. */
public class ContentTypeSwitchBean extends AbsContentTypeViewBean {
    private boolean chooseStatus;
    private Map switchStatus;

    public boolean isChooseStatus() { return chooseStatus; }
    public void setChooseStatus(boolean chooseStatus) { this.chooseStatus = chooseStatus; }
    public Map getSwitchStatus() { return switchStatus; }
    public void setSwitchStatus(Map switchStatus) { this.switchStatus = switchStatus; }
}
