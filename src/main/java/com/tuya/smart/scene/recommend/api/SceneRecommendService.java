package com.tuya.smart.scene.recommend.api;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.api.service.MicroService;

/**
 * The scene bundle's recommended scenes (a bundle's service API): the screen of a recommended
 * scene, opened with the intent's extras.
 */
public abstract class SceneRecommendService extends MicroService {

    public abstract void gotoRecommendActivity(Activity activity, Intent intent);
}
