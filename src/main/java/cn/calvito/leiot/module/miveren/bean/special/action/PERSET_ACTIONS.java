package cn.calvito.leiot.module.miveren.bean.special.action;

/** The preset light shows, run over the chosen lights one after another. */
public enum PERSET_ACTIONS {
    CCT_6400K_BRIGHT_1TO100("冷光亮度渐增"),
    CCT_3000K_BRIGHT_1TO100("暖光亮度渐增"),
    CCT_3000TO6400_BRIGHT_100("色温暖到冷"),
    CCT_6400TO3000_BRIGHT_100("色温冷到暖"),
    TURN_ON_RTOL("从右到左开灯"),
    TURN_OFF_RTOL("从右到左关灯"),
    TURN_ON_LTOR("从左到右开灯"),
    TURN_OFF_LTOR("从左到右关灯"),
    TURN_ONOFF_10("闪烁10次"),
    TURN_ONOFF_10_2("慢闪10次");

    private final String actionName;

    PERSET_ACTIONS(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
