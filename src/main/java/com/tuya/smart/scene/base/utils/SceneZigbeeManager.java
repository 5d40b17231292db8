/*
 * Holds one process-wide ZigBee local scene built from on-task and off-task lists. init replaces
 * it, and getTuyaZigBeeLocalScene returns it, or null before init or after onDestroy. onDestroy
 * drops the reference.
 */
package com.tuya.smart.scene.base.utils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeLocalScene;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public final class SceneZigbeeManager {

    private SceneZigbeeManager(){}

    private static ITuyaZigBeeLocalScene mScene;

    public static ITuyaZigBeeLocalScene getTuyaZigBeeLocalScene() {
        return mScene;
    }

    public static void init(List<SceneTask> onTaskList, List<SceneTask> offTaskList) {
        mScene = TuyaHomeSdk.getSceneManagerInstance().newTuyaZigBeeLocalScene(onTaskList, offTaskList);
    }

    public static void onDestroy() {
        mScene = null;
    }
}
