package com.tuya.smart.scene.edit.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The editor's model for a new scene: the current edit bean that the create flow started
 * (SmartCreataPresenter), or a new empty one that becomes the current edit bean.
 */
public class SceneCreateModel extends BaseSceneModel {

    public SceneCreateModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    protected SmartSceneBean createSceneBean() {
        SmartSceneBean bean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (bean == null) {
            bean = new SmartSceneBean();
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(bean);
        }
        return bean;
    }

    @Override
    protected Map<String, SmartSceneBean> createSceneMap() {
        return new HashMap<>();
    }

    @Override
    public boolean isRecommended() {
        return false;
    }
}
