/*
 * Route target names used to open the scene log pages.
 */
package com.tuya.smart.scene.logs;

public class SceneLogRouter {

    /**
     * 执行失败的场景集合
     */
    public static final String TARGET_EXECUTE_FAIL = "executeFail";
    /**
     * log list
     */
    public static final String TARGET_SCENE_LOG_LIST = "scene_log_list";

}
