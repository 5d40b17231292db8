/*
 * Manages the pre-condition list of the scene being edited, which holds exactly one entry after
 * either write method. Update installs the caller's pre-condition when the scene id matches, and
 * create installs the default from getDefaultPreCondition without checking any id.
 */
package com.tuya.smart.scene.base.manager;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ScenePreConditionManager {

    private static class SingleInstance {
        private static final ScenePreConditionManager INSTANCE = new ScenePreConditionManager();
    }

    public static ScenePreConditionManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    public void scenePreConditionUpdate(String sceneId, PreCondition preCondition) {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null && TextUtils.equals(smartSceneBean.getId(), sceneId)) {
            List<PreCondition> list = new ArrayList<>();
            list.add(preCondition);
            smartSceneBean.setPreConditions(list);
        }
    }

    /**
     * Unlike scenePreConditionUpdate there is no null or id check here, so a current edit scene
     * must be set before calling.
     */
    public List<PreCondition> scenePreCondtionCreate() {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        PreCondition preCondition = getDefaultPreCondition();
        List<PreCondition> list = new ArrayList<>();
        list.add(preCondition);
        smartSceneBean.setPreConditions(list);
        return list;
    }

    /**
     * The default is a time-check condition covering the whole day, 00:00 to 23:59, with loops
     * 1111111 and the device's time zone id read at call time.
     */
    public PreCondition getDefaultPreCondition() {
        PreCondition preCondition = new PreCondition();
        PreConditionExpr preConditionExpr = new PreConditionExpr();
        preConditionExpr.setCityName("");
        preConditionExpr.setCityId("");
        preConditionExpr.setStart("00:00");
        preConditionExpr.setEnd("23:59");
        preConditionExpr.setLoops("1111111");
        preConditionExpr.setTimeInterval("allDay");
        preCondition.setCondType("timeCheck");
        preConditionExpr.setTimeZoneId(TimeZone.getDefault().getID());
        preCondition.setExpr(preConditionExpr);
        return preCondition;
    }
}
