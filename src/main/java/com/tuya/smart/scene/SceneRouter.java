/*
 * Declares only string constants naming scene route targets; it has no state or methods, and each
 * constant is a key that callers match by its exact text.
 */
package com.tuya.smart.scene;

/**
 * 路由跳转集合，用来注册调用
 */
public class SceneRouter {

    /**
     * Changing any value here breaks code that still uses the old string, and each value must stay
     * distinct from the others so two targets do not share a key.
     */
    public static final String TARGET_CREATE_SMART_SCENE = "createSmartScene";

    public static final String TARGET_CREATE_SCENE = "createScene";

    public static final String TARGET_CREAT_AUTO_CONDITION = "createAutoWithCondition";

    public static final String TARGET_CREATE_AUTO = "createAuto";

    public static final String TARGET_SMART_SCENE = "smartScene";

    public static final String TARGET_EDIT_SMART_SCENE = "editSmartScene";

    public static final String TARGET_EDIT_SCENE = "editScene";

    public static final String TARGET_CREATE_SCENE_ALL_DEVICES = "createScene_allDevices";

    /**
     * 手动场景通知集合
     */
    public static final String TARGET_ACTION_SCENE = "sceneAction";
    /**
     * 手动跳转
     */
    public static final String TARGET_ADD_SCENE = "ty_add_scene";

    public static final String TARGET_DEV_MANUAL_AND_SMART = "devManualAndSmart"; // 设备与手动、智能联动

    public static final String TARGET_HOUSE_SCENE_ACTIVITY = "houseScene"; // 根据家庭ID 跳转到智能面板

    /**
     * 创建RN 场景任务
     */
    public static final String TARGET_CREATE_RN_SCENE_TASK = "createRNSceneTask";
}
