package com.tuya.smart.scene.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * The scene bundle's own service (a bundle's service API): running a manual scene, the screen that
 * runs it, and the list of a scene's offline devices.
 */
public abstract class SceneMainService extends MicroService {

    public abstract void executeScene(SmartSceneBean sceneBean, Context context);

    /** The class name of the screen that runs a scene (SceneClickExecuteManager.EXTRA_EXECUTE_SCENE). */
    public abstract String getSceneExecuteActivity();

    public abstract void showFragment(Context context, SmartSceneBean sceneBean);
}
