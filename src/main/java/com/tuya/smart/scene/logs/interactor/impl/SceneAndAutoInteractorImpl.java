/*
 * Decides whether a scene's detail can be opened and finds the scene for the caller. The current
 * home must exist and its HomeBean must report admin rights; otherwise failure 1002 is reported.
 * The scene is then looked up in the shared scene data model. If it is not cached, the scene list
 * is requested once and the lookup is repeated. An empty id, a lookup miss or a request error ends
 * in failure 1003.
 */
package com.tuya.smart.scene.logs.interactor.impl;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.logs.interactor.SceneAndAutoInteractor;
import com.tuya.smart.scene.logs.interactor.repository.SceneAndAutoRepository;

import java.util.List;

/**
 * 描述:
 *       场景自动化详情 逻辑规则实现类
 *
 */
public class SceneAndAutoInteractorImpl implements SceneAndAutoInteractor {

    private final SceneAndAutoRepository mSceneAndAutoRepository;

    public SceneAndAutoInteractorImpl(SceneAndAutoRepository sceneAndAutoRepository) {
        mSceneAndAutoRepository = sceneAndAutoRepository;
    }

    /**
     * Reports one result through the callback. The home, admin and cache checks report
     * synchronously; only the scene-list fetch reports later.
     */
    @Override
    public void checkSceneAndAutoDetail(final String sceneId, final GetSceneAndAutoDetailCallback getSceneAndAutoDetailCallback) {

        // With no callback there is nowhere to report, so no check or request is made.
        if (getSceneAndAutoDetailCallback == null) {
            return;
        }

        if (SceneUtil.getHomeId() == 0) {
            getSceneAndAutoDetailCallback.onGetDetailFailure(1002);
            return;
        }
        // Reads the home id again instead of reusing the value checked above. A null HomeBean is
        // treated the same as a home without admin rights.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean == null || !homeBean.isAdmin()) {
            getSceneAndAutoDetailCallback.onGetDetailFailure(1002);
            return;
        }

        if (!TextUtils.isEmpty(sceneId)) {

            final SmartSceneBean smartSceneBeanBySceneId = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneId);
            if (smartSceneBeanBySceneId != null) {
                getSceneAndAutoDetailCallback.onGetDetailSuccess(smartSceneBeanBySceneId);
                return;
            }

            // The returned lists are not scanned. The id is looked up in the data model again
            // after the fetch, and 1003 is reported if it is still absent.
            SceneDataModelManager.getInstance().getSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
                @Override
                public void onSuc(List<SmartSceneBean> sceneBeans, List<SmartSceneBean> linkSceneBeans) {
                    SmartSceneBean smartSceneBeanBySceneId = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneId);
                    if (smartSceneBeanBySceneId != null) {
                        getSceneAndAutoDetailCallback.onGetDetailSuccess(smartSceneBeanBySceneId);
                    } else {
                        getSceneAndAutoDetailCallback.onGetDetailFailure(1003);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    getSceneAndAutoDetailCallback.onGetDetailFailure(1003);
                }
            });
        } else {
            getSceneAndAutoDetailCallback.onGetDetailFailure(1003);
        }
    }
}
