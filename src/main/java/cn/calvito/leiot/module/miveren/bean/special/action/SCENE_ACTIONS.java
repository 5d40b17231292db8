package cn.calvito.leiot.module.miveren.bean.special.action;

/** A scene step's command: load the mesh scene. */
public enum SCENE_ACTIONS {
    TURN_ON("执行情景");

    private final String actionName;

    SCENE_ACTIONS(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
