/*
 * Supplies scene counts and limits to the interactor layer. Counts come from the shared
 * SceneDataModelManager singleton's current manual and smart normal scene lists. Limits come from
 * a SceneListModel that this object creates and owns. Both limit getters return -1 when the model
 * has no limit bean. onDestroy forwards to that model so it can release its resources.
 */
package com.tuya.smart.scene.main.data;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.main.interactor.respority.SmartRespority;
import com.tuya.smart.scene.main.model.SceneListModel;

import java.util.List;

public class SmartResporityImpl implements SmartRespority {
    private final SceneListModel mSceneListModel;

    public SmartResporityImpl(Context context, SafeHandler safeHandler) {
        mSceneListModel = new SceneListModel(context,safeHandler);

    }

    @Override
    public int getMaunalLimitNum() {
        SceneNumLimitBean sceneNumLimit=mSceneListModel.getSceneNumLimit();
        if (sceneNumLimit != null) {
            return sceneNumLimit.getSceneLimit();
        }
        // -1 means no limit is known; SmartCreatInteractorImpl treats -1 the same as 0, as no cap
        // at all.
        return -1;
    }

    @Override
    public int getMaunalNum() {

        // Counted from the singleton's list at call time, not from mSceneListModel, so the count
        // and the limit can come from different sources.
        return getMaunal().size();
    }

    private List<SmartSceneBean> getMaunal() {
        return SceneDataModelManager.getInstance().getManualNormalSceneBeans();
    }

    @Override
    public int getSceneLimitNum() {
        SceneNumLimitBean sceneNumLimit=mSceneListModel.getSceneNumLimit();
        if (sceneNumLimit != null) {
            // The automation limit is reported as the scene limit, which pairs with getSceneNum
            // counting smart normal scenes.
            return sceneNumLimit.getAutomationLimit();
        }
        return -1;
    }

    private List<SmartSceneBean> getScene() {
        return SceneDataModelManager.getInstance().getSmartNormalSceneBeans();
    }

    @Override
    public int getSceneNum() {
        return getScene().size();
    }

    public void onDestroy() {
        if (mSceneListModel != null) mSceneListModel.onDestroy();
    }
}
