package com.tuya.smart.scene.recommend.api;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.api.service.MicroService;

/**
 * The scene bundle's recommended scenes (a bundle's service API): the screen of a recommended
 * scene, opened with the intent's extras; matching scenes to the home's devices and loading those
 * recommended for a new device (the home page's recommendation dialog, shown over the activity named).
 */
public abstract class SceneRecommendService extends MicroService {

    public abstract void gotoRecommendActivity(Activity activity, Intent intent);

    public abstract void matchScene(Activity activity);

    public abstract void loadRecommendData(Activity activity, String deviceId, ILoadDataListener listener);

    public abstract String getRecommendDialogActivityName();
}
