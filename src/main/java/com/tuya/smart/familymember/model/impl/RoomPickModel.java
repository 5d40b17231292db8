/*
 * Loads and saves which rooms a member may access in a home. requestRoomData reports the
 * authorized room list as fetched. saveRoomAuthData reduces the chosen rooms to their ids and
 * saves them; on success it reports the same RoomAuthBean list the caller passed in. The class
 * extends BaseModel directly, so its codes 1 to 4 are independent of BaseRightModel's.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.familymember.model.IRoomPickModel;

import java.util.ArrayList;
import java.util.List;

public class RoomPickModel extends BaseModel implements IRoomPickModel {

    public static final int WHAT_GET_ROOM_SUC = 1;
    public static final int WHAT_GET_ROOM_FAIL = 2;

    public static final int WHAT_SAVE_ROOM_SUC = 3;
    public static final int WHAT_SAVE_ROOM_FAIL = 4;

    public RoomPickModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void requestRoomData(long homeId, long memberId) {
        // Arguments go in the order homeId, then memberId, the order in which this method receives
        // them.
        FamilyMemberManager.newInstance().getMemberUseCase().
                getAuthRoomList(homeId, memberId,
                        new IFamilyMemberDataCallback<List<RoomAuthBean>>() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                resultError(WHAT_GET_ROOM_FAIL, errorCode, errorMsg);
                            }

                            @Override
                            public void onSuccess(List<RoomAuthBean> bizRoomList) {
                                resultSuccess(WHAT_GET_ROOM_SUC, bizRoomList);
                            }
                        });
    }

    @Override
    public void saveRoomAuthData(final long homeId, final long memberId, final List<RoomAuthBean> roomAuthBeans) {
        // The list is iterated directly, so it must be non-null; an empty list sends no room ids.
        // Rooms 5 and 9 become [5, 9].
        List<Long> roomIds = new ArrayList<>();
        for (RoomAuthBean bean : roomAuthBeans) {
            roomIds.add(bean.getRoomId());
        }
        IFamilyMemberResultCallback callback = new IFamilyMemberResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_SAVE_ROOM_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                // Reports the caller's bean list rather than the id list, so the listener gets the
                // full room objects back.
                resultSuccess(WHAT_SAVE_ROOM_SUC, roomAuthBeans);
            }
        };
        FamilyMemberManager.newInstance().getMemberUseCase().
                saveAuthRoomList(homeId, memberId, roomIds, callback);
    }

    /**
     * Nothing is held here, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }

}
