/*
 * Model for a scene's extra settings, bound at construction to the scene currently being edited in
 * the shared scene data manager. Changes such as the pin-to-top flag are written straight onto
 * that shared bean.
 */
package com.tuya.smart.scene.edit.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;

public class SceneExtensionInfoModel extends BaseModel implements ISceneExtensionInfoModel {
    protected SmartSceneBean mCurSceneData;

    public SceneExtensionInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
        mCurSceneData = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
    }
    public SmartSceneBean getSceneBean() {
        return mCurSceneData;
    }

    @Override
    public void setStickTop(boolean top) {
        // Writes onto the shared bean, so other readers of the current edit scene see the change.
        mCurSceneData.setTop(top);
    }

    @Override
    public void onDestroy() {

    }
}
