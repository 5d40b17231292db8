/*
 * Static helpers for scene work: scene manager and per-scene objects come from the scene plugin,
 * and the current home id comes from the family service.
 */
package com.tuya.smart.rnplugin.tyrctscenepanelmanager.utils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.interior.api.ITuyaScenePlugin;

public class ScenePanelUtils {
    /**
     * Resolved once during class initialization, so every helper below shares this instance.
     */
    private static ITuyaScenePlugin scenePlugin = PluginManager.service(ITuyaScenePlugin.class);

    public static long getHomeId() {
        AbsFamilyService familyService = (AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        // Zero is returned when no family service is registered.
        long homeId = 0L;
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }
        return homeId;
    }

    public static ITuyaHomeSceneManager getSceneManagerInstance() {
        ITuyaHomeSceneManager instance = scenePlugin.getSceneManagerInstance();
        return instance;
    }

    public static ITuyaHomeScene newSceneInstance(String sceneId){
        ITuyaHomeScene sceneInstance = scenePlugin.newSceneInstance(sceneId);
        return sceneInstance;
    }

}
