/*
 * Single entry point for callers outside the scene module. It forwards family, map and location
 * provider registration and lookup to SceneExtProviderManager. It opens the add and edit scene
 * screens through the SceneEditService found by MicroServiceManager. Editing stores the scene as
 * the current edit bean in SceneDataModelManager before the screen starts. The private constructor
 * requests scene appearances once, when getInstance is first called.
 */
package com.tuya.smart.scene.ext;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 对外的管理器，新建一个入口，单独管理
 */
public class SceneBusinessManager {
    /**
     * The holder class is initialised only on first access to INSTANCE, and the JVM initialises it
     * once, so the manager is created lazily and only once.
     */
    private static  class SingleInstance{
        private static final  SceneBusinessManager INSTANCE = new SceneBusinessManager();
    }

    public static SceneBusinessManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    public void setSceneFamilyProvider(ISceneFamilyProvider sceneFamilyProvider) {
        SceneExtProviderManager.getInstance().setSceneFamilyProvider(sceneFamilyProvider);
    }

    public void setSceneMapProvider(ISceneMapProvider sceneMapProvider) {
        SceneExtProviderManager.getInstance().setSceneMapProvider(sceneMapProvider);
    }

    public void setSceneLocationProvider(ISceneLocationProvider sceneLocationProvider) {
        SceneExtProviderManager.getInstance().setSceneLocationProvider(sceneLocationProvider);
    }

    public ISceneFamilyProvider getSceneFamilyProvider() {
        return SceneExtProviderManager.getInstance().getSceneFamilyProvider();
    }

    public ISceneLocationProvider getSceneLocationProvider() {
        return SceneExtProviderManager.getInstance().getSceneLocationProvider();
    }

    public ISceneMapProvider getSceneMapProvider() {
        return SceneExtProviderManager.getInstance().getSceneMapProvider();
    }

    /**
     * The bundle marks the screen as a smart creation; the result returns to the activity under
     * requestCode.
     */
    public void addScene(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_isSmartCreate", true);
        SceneEditService sceneEditService = MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        sceneEditService.gotoSmartAddActivity(activity, bundle, requestCode);

    }

    /**
     * A scene with null or empty conditions is treated as manual. It gets a single condition of
     * entity type 99 and opens the manual editor. Any other scene opens the smart editor.
     */
    public void editScene(Activity activity, SceneBean sceneBean, int requestCode) {
        SmartSceneBean smartSceneBean = new SmartSceneBean(sceneBean);
        SceneEditService sceneEditService = MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        if (smartSceneBean.getConditions() == null || smartSceneBean.getConditions().isEmpty()) {
            List<SceneCondition> mConditions = new ArrayList<>();
            SceneCondition mCondition = new SceneCondition();
            // 99: manual scene condition
            mCondition.setEntityType(99);
            mConditions.add(mCondition);
            smartSceneBean.setConditions(mConditions);
            // The editor screen gets the scene from SceneDataModelManager rather than from the
            // bundle, which is why both branches set it before navigating.
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(smartSceneBean);
            sceneEditService.gotoManulEditActivity(activity, new Bundle(), requestCode);
        } else {
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(smartSceneBean);
            sceneEditService.gotoSmartEditActivity(activity, new Bundle(), requestCode);
        }
    }

    /**
     * Passes null as the callback, so the appearance request is made without handling its result
     * here.
     */
    private SceneBusinessManager() {
        SceneDataModelManager.getInstance().getSceneAppearances(null);
    }
}
