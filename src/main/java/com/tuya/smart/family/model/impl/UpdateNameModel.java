/*
 * Handles room naming. It renames an existing room, collects the names of existing rooms and adds
 * a new room. Each method returns silently when the room use case is missing. Otherwise it sends
 * an asynchronous request whose callback reports through resultSuccess or resultError with this
 * class's WHAT codes. The use case is fetched once in the constructor and released in onDestroy.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.usecase.IFamilyRoomUseCase;
import com.tuya.smart.family.model.IUpdateNameModel;

import java.util.ArrayList;
import java.util.List;

public class UpdateNameModel extends BaseModel implements IUpdateNameModel {
    /**
     * The numbering does not follow declaration order: WHAT_SAVE_SUC is 0x01 and
     * WHAT_GET_ROOM_NAMES is 0x02.
     */
    public static final int WHAT_GET_ROOM_NAMES = 0x02;
    public static final int WHAT_SAVE_SUC = 0x01;
    public static final int WHAT_UPDATE_SUC = 0x03;
    public static final int WHAT_UPDATE_FAIL = 0x04;
    public static final int WHAT_SAVE_FAIL = 0x05;
    public static final int WHAT_UPDATE_ROOM_SUC = 0x06;
    public static final int WHAT_UPDATE_ROOM_FAIL = 0x07;
    /**
     * This is final but may still be null, which is why every method checks it first.
     */
    private final IFamilyRoomUseCase familyRoomUseCase;

    public UpdateNameModel(Context context, SafeHandler handler) {
        super(context, handler);
        familyRoomUseCase = FamilyLogicManager.newInstance().getRoomUseCase();
    }

    public void setType(String type) {
    }

    /**
     * Success carries no payload, so the receiver must already know the new name.
     */
    public void updateRoomName(long id, String familyName) {
        if (familyRoomUseCase == null) {
            return;
        }
        familyRoomUseCase.updateRoom(id, familyName, new IFamilyDataCallback<BizResponseData>() {
            @Override
            public void onSuccess(BizResponseData result) {
                resultSuccess(WHAT_UPDATE_ROOM_SUC, null);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_UPDATE_ROOM_FAIL, errorCode, errorMsg);
            }
        });
    }

    public void getRoomNames() {
        if (familyRoomUseCase == null) {
            return;
        }
        familyRoomUseCase.getRoomList(2, new IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>>() {
            @Override
            public void onSuccess(BizResponseData<List<RoomCheckBean>> bizResponse) {
                // Names keep the response order. An empty room list gives an empty name list
                // rather than an error.
                List<String> names = new ArrayList<>();
                for (RoomCheckBean bean : bizResponse.data) {
                    names.add(bean.name);
                }
                resultSuccess(WHAT_GET_ROOM_NAMES, names);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_UPDATE_ROOM_FAIL, errorCode, errorMsg);
            }
        });

    }

    public void save(long contextId, String name) {
        if (familyRoomUseCase == null) {
            return;
        }

        // On success the newly created TRoomBean is sent, so the receiver gets the server-side
        // room, including its id, rather than just the name it submitted.
        familyRoomUseCase.addRoom(contextId, name, new IFamilyDataCallback<BizResponseData<TRoomBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_SAVE_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<TRoomBean> result) {
                resultSuccess(WHAT_SAVE_SUC, result.data);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (familyRoomUseCase != null) {
            familyRoomUseCase.onDestroy();
        }
    }
}
