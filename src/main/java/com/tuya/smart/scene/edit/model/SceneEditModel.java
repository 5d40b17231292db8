/*
 * Edit-mode scene model: it takes the scene being edited from the shared scene data manager and
 * the scene map from the launching Activity's intent. It also keeps the scene's original actions
 * in the inherited old-task list. isNeedShowUpdate checks each current action's executor against
 * the executor list known to SceneTaskManager.
 */
package com.tuya.smart.scene.edit.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.manager.SceneTaskManager;

import java.util.List;
import java.util.Map;

public class SceneEditModel extends BaseSceneModel implements IBaseSceneModel {
    public SceneEditModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    protected SmartSceneBean createSceneBean() {
        SmartSceneBean curBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        // Copies the actions present at load time into the inherited old-task list, but only if
        // that list and the bean's actions both exist.
        if (null != mOldTasks && null != curBean.getActions()) {
            mOldTasks.addAll(curBean.getActions());
        }
        return curBean;
    }

    @Override
    protected Map<String, SmartSceneBean> createSceneMap() {
        // mContext must be an Activity here, or the cast throws; the map comes from the intent
        // extra "scene_map_data".
        return (Map<String, SmartSceneBean>) ((Activity) mContext).getIntent().getSerializableExtra("scene_map_data");
    }

    @Override
    public boolean isNeedShowUpdate() {
        List<SceneTask> list = this.mCurSceneData.getActions();
        // With no actions there is nothing to check, so a null or empty list means no update
        // prompt.
        if (null == list || list.isEmpty()) {
            return false;
        }
        for (SceneTask e : list) {
            // One unknown executor is enough: with known executors {"a","b"}, actions with
            // executors "a" and "c" return true at "c".
            if (!isContainAction(SceneTaskManager.ACTIONEXECUTORS, e.getActionExecutor())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isRecommended() {
        return mCurSceneData.isRecommended();
    }

    /**
     * Linear scan using TextUtils.equals, so a null action matches only a null entry; an empty
     * array always returns false.
     */
    public static boolean isContainAction(String[] actionsArray, String action) {
        for (String str : actionsArray) {
            if (TextUtils.equals(str, action)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
