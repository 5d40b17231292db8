package cn.calvito.leiot.module.miveren.bean.special.action;

/** A device step's command (sent to a light, a group or all devices). */
public enum DEVICE_ACTIONS {
    TURN_ON("开灯"),
    TURN_OFF("关灯");

    private final String actionName;

    DEVICE_ACTIONS(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
