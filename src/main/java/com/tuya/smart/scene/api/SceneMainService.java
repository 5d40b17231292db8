package com.tuya.smart.scene.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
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

    /**
     * Reports how one action of a scene run ended (its kind: device, group, delay; the channel:
     * cloud, mesh ...) to the run statistics.
     */
    public abstract void analysisExecute(String sceneId, SceneTask task, Context context, String kind, boolean success, String channel);
}
