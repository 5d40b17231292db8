/*
 * Reads and saves a member's room and scene permissions through the home SDK. The read methods
 * copy each SDK permission bean, field by field, into the family module's bean of the same name,
 * so callers never handle SDK types. The save methods forward id lists and relay the outcome.
 * Errors on reads are logged before they reach the caller.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import androidx.annotation.RequiresApi;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.usecase.IRightSettingUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

public class RightSettingUseCase implements IRightSettingUseCase {
    private static final String TAG = "RightSettingUseCase";

    public static IRightSettingUseCase newInstance() {
        return new RightSettingUseCase();
    }

    @Override
    public void getAuthRoomList(long homeId, long memberId, final IFamilyMemberDataCallback<List<RoomAuthBean>> callback) {
        // The SDK type is written fully qualified because the family module's RoomAuthBean is the
        // one imported.
        TuyaHomeSdk.getMemberInstance().getAuthRoomList(homeId, memberId, new ITuyaDataCallback<List<com.tuya.smart.home.sdk.bean.RoomAuthBean>>() {
            @Override
            @RequiresApi(api = 24)
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.RoomAuthBean> result) {
                // The output keeps the SDK list's order and size. Each entry carries the auth
                // flag, name, room id and type. For example, three rooms with one authorized give
                // three beans, exactly one of them with auth set to true.
                List<RoomAuthBean> roomAuthBeanList = new ArrayList<>();
                for (com.tuya.smart.home.sdk.bean.RoomAuthBean roomAuth : result) {
                    RoomAuthBean roomAuthBean = new RoomAuthBean();
                    roomAuthBean.setAuth(roomAuth.isAuth());
                    roomAuthBean.setName(roomAuth.getName());
                    roomAuthBean.setRoomId(roomAuth.getRoomId());
                    roomAuthBean.setType(roomAuth.getType());
                    roomAuthBeanList.add(roomAuthBean);
                }
                callback.onSuccess(roomAuthBeanList);
            }

            @Override
            public void onError(String code, String error) {
                L.e(TAG, code + " : " + error);
                callback.onError(code, error);
            }
        });
    }

    @Override
    public void getAuthSceneList(long homeId, long memberId, final IFamilyMemberDataCallback<List<SceneAuthBean>> callback) {
        TuyaHomeSdk.getMemberInstance().getAuthSceneList(homeId, memberId, new ITuyaDataCallback<List<com.tuya.smart.home.sdk.bean.scene.SceneAuthBean>>() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.scene.SceneAuthBean> sceneAuthBeans) {
                List<SceneAuthBean> sceneAuthBeanList = new ArrayList<>();
                // Each scene keeps its auth flag, background, display color, name, rule genre and
                // rule id. Nothing else is copied.
                for (com.tuya.smart.home.sdk.bean.scene.SceneAuthBean sceneAuth : sceneAuthBeans) {
                    SceneAuthBean sceneAuthBean = new SceneAuthBean();
                    sceneAuthBean.setAuth(sceneAuth.isAuth());
                    sceneAuthBean.setBackground(sceneAuth.getBackground());
                    sceneAuthBean.setDisplayColor(sceneAuth.getDisplayColor());
                    sceneAuthBean.setName(sceneAuth.getName());
                    sceneAuthBean.setRuleGenre(sceneAuth.getRuleGenre());
                    sceneAuthBean.setRuleId(sceneAuth.getRuleId());
                    sceneAuthBeanList.add(sceneAuthBean);
                }
                callback.onSuccess(sceneAuthBeanList);
            }

            @Override
            public void onError(String code, String error) {
                L.e(TAG, code + " : " + error);
                callback.onError(code, error);
            }
        });
    }

    @Override
    public void saveAuthRoomList(long homeId, long memberId, List<Long> ids, final IFamilyMemberResultCallback callback) {
        // ids holds the room ids to save for the member. Unlike the read methods, the SDK result
        // is relayed without logging.
        TuyaHomeSdk.getMemberInstance().saveAuthRoomList(homeId, memberId, ids, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void saveAuthSceneList(long homeId, long memberId, List<String> ids, final IFamilyMemberResultCallback callback) {
        // Scene ids are strings, unlike the numeric room ids saved above.
        TuyaHomeSdk.getMemberInstance().saveAuthSceneList(homeId, memberId, ids, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void onDestroy() {

    }

}
