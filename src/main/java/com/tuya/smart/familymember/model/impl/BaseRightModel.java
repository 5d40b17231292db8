/*
 * Shared base for the member models that show room and scene permissions. Each of the two queries
 * fetches a member's authorized rooms or scenes through the member use case. On success it reports
 * the list; on error it logs the failure and reports a failure code. Subclasses inherit both
 * methods and add their own result codes, which must stay clear of 31 to 34 so the messages remain
 * distinguishable.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.familymember.model.IRightSettingModel;

import java.util.List;

public abstract class BaseRightModel extends BaseModel implements IRightSettingModel {

    private static final String TAG = "BaseRightModel";

    /**
     * Codes for the inherited queries; the subclasses in this package use other values, so the
     * sets do not overlap.
     */
    public static final int WHAT_REQ_SCENE_DATA_SUC = 31;
    public static final int WHAT_REQ_SCENE_DATA_FAILED = 32;
    public static final int WHAT_GET_ROOM_SUC = 33;
    public static final int WHAT_GET_ROOM_FAIL = 34;

    public BaseRightModel(Context context) {
        super(context);
    }

    public BaseRightModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void queryRoomAuthInfo(long memberId, long homeId) {
        // Errors are logged under TAG before being reported, so a failure still shows in the log
        // even if no listener handles WHAT_GET_ROOM_FAIL.
        FamilyMemberManager.newInstance().getMemberUseCase().getAuthRoomList(memberId, homeId, new IFamilyMemberDataCallback<List<RoomAuthBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                L.e(TAG,errorCode + " : " + errorMsg);
                resultError(WHAT_GET_ROOM_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<RoomAuthBean> bizRoomList) {
                resultSuccess(WHAT_GET_ROOM_SUC, bizRoomList);
            }
        });
    }

    @Override
    public void querySceneAuthInfo(long homeId, long memberId) {
        FamilyMemberManager.newInstance().getMemberUseCase().getAuthSceneList(homeId, memberId, new IFamilyMemberDataCallback<List<SceneAuthBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                L.e(TAG, errorCode + " : " + errorMsg);
                resultError(WHAT_REQ_SCENE_DATA_FAILED, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<SceneAuthBean> sceneAuths) {
                resultSuccess(WHAT_REQ_SCENE_DATA_SUC, sceneAuths);
            }
        });
    }
}
