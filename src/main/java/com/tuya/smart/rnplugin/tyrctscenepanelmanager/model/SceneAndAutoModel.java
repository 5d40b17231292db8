/*
 * Turns scene-service data into shapes for the React Native side. A scene list is split into
 * automations and manual scenes and placed in a WritableMap, and log lists are serialized to JSON
 * strings. The scene service is looked up once in the constructor and used by later conversions.
 */
package com.tuya.smart.rnplugin.tyrctscenepanelmanager.model;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.scene.api.AbsSceneCommonService;
import com.tuya.smart.scene.api.bean.SceneAndAutoBean;

import java.util.ArrayList;
import java.util.List;

public class SceneAndAutoModel {
    private AbsSceneCommonService mAbsSceneCommonService;
    private static final String SCENE = "scenes";
    private static final String AUTO = "autos";

    public SceneAndAutoModel() {
        // Stays null when no service is registered; convertToSceneAndAuto then returns an empty
        // map.
        mAbsSceneCommonService = (AbsSceneCommonService) MicroContext.findServiceByInterface(AbsSceneCommonService.class.getName());
    }

    /**
     * A scene with at least one condition counts as an automation. Example: three scenes, one with
     * conditions and two without, give an autos array of one and a scenes array of two. A null or
     * empty list gives a map with neither key.
     */
    public WritableMap convertToSceneAndAuto(List<SceneBean> scenes) {
        WritableMap map = Arguments.createMap();
        if (mAbsSceneCommonService == null) {
            return map;
        }
        if (scenes != null && scenes.size() > 0) {
            List<SceneAndAutoBean> autos = new ArrayList<>();
            List<SceneAndAutoBean> asScene = new ArrayList<>();
            for (SceneBean sceneBean : scenes) {
                SceneAndAutoBean sceneAndAuto = mAbsSceneCommonService.convertToSceneAndAuto(sceneBean);
                List<SceneCondition> conditions = sceneBean.getConditions();
                if (conditions != null && conditions.size() > 0) {
                    autos.add(sceneAndAuto);
                } else {
                    asScene.add(sceneAndAuto);
                }
            }
            //autolist
            map.putArray(AUTO, TYRCTCommonUtil.parseToWritableArray(JSON.parseArray(JSON.toJSONString(autos))));
            //scenelist
            map.putArray(SCENE, TYRCTCommonUtil.parseToWritableArray(JSON.parseArray(JSON.toJSONString(asScene))));
        }
        return map;
    }

    public String convertToSceneDetail(ArrayList<SceneLogDetailBean> beans) {
        // An empty string, not an empty JSON array, is returned for null or empty input.
        String jsonResult = "";
        if (beans != null && beans.size() > 0) {
            jsonResult = JSON.toJSONString(beans);
        }
        return jsonResult;
    }

    public String convertToSceneLogs(List<SceneLogResBean.SceneLog> logs) {
        String jsonResult = "";
        if (logs != null && logs.size() > 0) {
            jsonResult = JSON.toJSONString(logs);
        }
        return jsonResult;
    }
}
