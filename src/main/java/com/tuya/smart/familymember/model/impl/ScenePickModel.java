/*
 * Loads and saves which scenes a member may use in a home. reqSceneData splits the fetched scene
 * authorizations by rule genre and sends two successive successes, the manual list first and then
 * the smart list. saveSceneAuthData shows a loading indicator and sends only the rule ids. It
 * hides the indicator in both callbacks before reporting, so the indicator closes on success and
 * on failure alike.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.familymember.model.IScenePickModel;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

public class ScenePickModel extends BaseModel implements IScenePickModel {


    /**
     * A single failure code covers the load, while success is split into two codes, one for each
     * list.
     */
    public static final int WHAT_REQ_SCENE_MANUAL_DATA_SUC = 1;
    public static final int WHAT_REQ_SCENE_SMART_DATA_SUC = 2;
    public static final int WHAT_REQ_SCENE_DATA_FAILED = 3;
    public static final int WHAT_SAVE_SCENE_DATA_SUC = 4;
    public static final int WHAT_SAVE_SCENE_DATA_FAILED = 5;

    public ScenePickModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    @Override
    public void reqSceneData(long homeId, long memberId) {
        FamilyMemberManager.newInstance().getMemberUseCase().getAuthSceneList(homeId, memberId, new IFamilyMemberDataCallback<List<SceneAuthBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_REQ_SCENE_DATA_FAILED, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<SceneAuthBean> sceneAuths) {
                // A genre of 1 goes to the manual list and every other value to the smart list;
                // genres 1, 2, 1 give two manual scenes and one smart. An empty reply yields two
                // empty lists, and both are still reported.
                List<SceneAuthBean> manualAuths = new ArrayList<>();
                List<SceneAuthBean> smartAuths = new ArrayList<>();
                for (SceneAuthBean authBean : sceneAuths) {
                    if (authBean.getRuleGenre() == 1) {
                        manualAuths.add(authBean);
                    } else {
                        smartAuths.add(authBean);
                    }
                }
                // The order is fixed: the manual list is always reported before the smart list.
                resultSuccess(WHAT_REQ_SCENE_MANUAL_DATA_SUC, manualAuths);
                resultSuccess(WHAT_REQ_SCENE_SMART_DATA_SUC, smartAuths);
            }
        });


    }

    @Override
    public void saveSceneAuthData(final long homeId, final long memberId, final List<SceneAuthBean> sceneAuthBeans) {
        // mContext comes from BaseModel; the indicator stays visible until one of the callbacks
        // below hides it.
        ProgressUtil.showLoading(mContext, "");
        // Presized to the input, which must be non-null; only rule ids are sent to be saved.
        List<String> ruleIds = new ArrayList<>(sceneAuthBeans.size());
        for (SceneAuthBean sceneAuth : sceneAuthBeans) {
            ruleIds.add(sceneAuth.getRuleId());
        }
        IFamilyMemberResultCallback callback = new IFamilyMemberResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtil.hideLoading();
                resultError(WHAT_SAVE_SCENE_DATA_FAILED, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                ProgressUtil.hideLoading();
                // Reports the caller's beans rather than the rule id list.
                resultSuccess(WHAT_SAVE_SCENE_DATA_SUC, sceneAuthBeans);
            }
        };
        FamilyMemberManager.newInstance().getMemberUseCase().saveAuthSceneList(homeId, memberId, ruleIds, callback);

    }


    /**
     * Nothing is held here, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
