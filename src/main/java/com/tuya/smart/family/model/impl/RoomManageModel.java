/*
 * Keeps the room-management screen's data in sync with the family back end. It loads a context's
 * rooms and its devices, saves a new room order, deletes a room and fetches the default family's
 * detail. Each call starts an asynchronous use-case request, and its callback passes the result to
 * BaseModel's resultSuccess or resultError tagged with one of the WHAT constants below. The
 * receiver tells the replies apart by that code alone. The room use case is obtained once in the
 * constructor and released in onDestroy.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.usecase.IFamilyRoomUseCase;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.family.model.IRoomManageModel;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomManageModel extends BaseModel implements IRoomManageModel {

    private static final String TAG = "RoomManageModel";
    /**
     * These codes are only unique inside this class, since RoomSettingModel reuses 0x01 to 0x05
     * for other results, so the receiver must know which model sent them.
     */
    public static final int WHAT_ROOM_LIST = 0x01;
    public static final int WHAT_SAVE_SUC = 0x02;
    public static final int WHAT_ROOM_LIST_FAIL = 0x03;
    public static final int WHAT_DELETE_ROOM_SUC = 0x04;
    public static final int WHAT_DELETE_ROOM_FAIL = 0x05;
    public static final int WHAT_SAVE_FAIL = 0x06;
    public static final int WHAT_DEV_DATA = 0x07;
    public static final int WHAT_DEFAULT_FAMILY_SUC = 0x08;

    /**
     * Shared by getRooms, saveRooms, deleteRoom and onDestroy, and it can be null; each of those
     * methods checks it before use and otherwise does nothing.
     */
    IFamilyRoomUseCase familyRoomUseCase;

    public RoomManageModel(Context context, SafeHandler handler) {
        super(context, handler);
        familyRoomUseCase = FamilyLogicManager.newInstance().getRoomUseCase();
    }

    @Override
    public void getRooms(long contextId) {
        if (familyRoomUseCase == null) {
            return;
        }
        // An exception while showing the loading indicator is only logged, so both requests below
        // are still sent.
        try {
            ProgressUtil.showLoading(mContext, "");
        } catch (Exception e) {
            L.e(TAG, e+"");
        }
        // The room and device requests go out together without waiting for each other, so
        // WHAT_ROOM_LIST and WHAT_DEV_DATA can arrive in either order. Only this room-list
        // callback hides the loading indicator.
        familyRoomUseCase.getRoomList(contextId, new IFamilyDataCallback<BizResponseData<List<TRoomBean>>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtil.hideLoading();
                resultError(WHAT_ROOM_LIST_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<List<TRoomBean>> data) {
                ProgressUtil.hideLoading();
                resultSuccess(WHAT_ROOM_LIST, data.data);
            }

        });

        // A device-list error is dropped, so the receiver then gets no WHAT_DEV_DATA message at
        // all.
        familyRoomUseCase.getAllDeviceList(contextId, new IFamilyDataCallback<BizResponseData<List<DeviceInRoomBean>>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(BizResponseData<List<DeviceInRoomBean>> result) {
                resultSuccess(WHAT_DEV_DATA, result.data);
            }
        });

    }

    @Override
    public void saveRooms(long contextId, List<TRoomBean> roomBeans) {
        // The list order becomes the saved room order. For example, rooms [A(id 5), B(id 3)] send
        // [5, 3]. Duplicate ids are passed through unchanged.
        List<Long> roomIds = new ArrayList<>();
        for (TRoomBean bean : roomBeans) {
            roomIds.add(bean.getRoomId());
        }
        if (familyRoomUseCase != null) {
            familyRoomUseCase.sortRoom(contextId, roomIds, new IFamilyDataCallback<BizResponseData>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(WHAT_SAVE_FAIL, errorCode, errorMsg);
                }

                @Override
                public void onSuccess(BizResponseData result) {
                    resultSuccess(WHAT_SAVE_SUC, null);
                }
            });
        }
    }

    @Override
    public void getDefaultFamilyBean() {
        // The family use case is looked up on every call rather than kept in a field, so onDestroy
        // does not release it. Its error callback is empty, so a failure produces no message.
        IFamilyUseCase familyUseCase = FamilyLogicManager.newInstance().getFamilyUseCase();
        if (familyUseCase != null) {
            familyUseCase.getDefaultFamilyDetail(new IFamilyDataCallback<BizResponseData<FamilyBean>>() {

                @Override
                public void onSuccess(BizResponseData<FamilyBean> result) {
                    resultSuccess(WHAT_DEFAULT_FAMILY_SUC, result.data);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {

                }
            });
        }
    }

    @Override
    public void deleteRoom(long contextId, TRoomBean bean) {
        if (familyRoomUseCase != null) {
            // Only the room id is sent. Success carries no payload, so the receiver has to remove
            // the room from its own list.
            familyRoomUseCase.removeRoom(contextId, bean.getRoomId(), new IFamilyDataCallback<BizResponseData>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(WHAT_DELETE_ROOM_FAIL, errorCode, errorMsg);
                }

                @Override
                public void onSuccess(BizResponseData result) {
                    resultSuccess(WHAT_DELETE_ROOM_SUC, null);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (familyRoomUseCase != null) {
            familyRoomUseCase.onDestroy();
        }
    }
}
