/*
 * Backs the room-settings screen. getRoomDevice works locally and synchronously: it splits all
 * devices into those in the room and those outside it. save and updateRoom call the room use case
 * asynchronously and report through resultSuccess or resultError with the WHAT codes. The use case
 * is fetched in the constructor and released in onDestroy.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.usecase.IFamilyRoomUseCase;
import com.tuya.smart.family.model.IRoomSettingModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomSettingModel extends BaseModel implements IRoomSettingModel {

    public static final int WHAT_GET_ROOM_DEVICES = 0x01;
    public static final int WHAT_ROOM_SETTING_SAVE_SUC = 0x02;
    public static final int WHAT_ROOM_SETTING_SAVE_FAIL = 0x03;
    public static final int WHAT_UPDATE_ROOM_SUC = 0x04;
    public static final int WHAT_UPDATE_ROOM_FAIL = 0x05;

    IFamilyRoomUseCase roomUseCase;

    public RoomSettingModel(Context context, SafeHandler handler) {
        super(context, handler);
        roomUseCase = FamilyLogicManager.newInstance().getRoomUseCase();
    }

    @Override
    public void getRoomDevice(TRoomBean bean, long contextId, ArrayList<DeviceInRoomBean> allList) {
        // A room with no device list is treated as empty, so every device lands in outRoom.
        ArrayList<DeviceInRoomBean> inRoom = bean.getIds();
        if (inRoom == null) {
            inRoom = new ArrayList<>();
        }
        if (allList == null) {
            allList = new ArrayList<>();
        }
        // This changes the caller's own list when one was passed in. Matching relies on
        // DeviceInRoomBean equality. Example: all [d1, d2, d3] with room [d2] leaves outRoom [d1,
        // d3].
        allList.removeAll(inRoom);

        // The receiver must read the two lists back with exactly these keys, "inRoom" and
        // "outRoom".
        Map<String, Object> map = new HashMap<>();
        map.put("inRoom", inRoom);
        map.put("outRoom", allList);

        resultSuccess(WHAT_GET_ROOM_DEVICES, map);

    }

    @Override
    public void save(long contextId, List<DeviceInRoomBean> moveInRoomDeviceList, List<DeviceInRoomBean> moveOutRoomDeviceList) {
        if (roomUseCase != null) {
            roomUseCase.moveRoomDevGroupList(contextId, moveInRoomDeviceList, new IFamilyDataCallback<BizResponseData>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(WHAT_ROOM_SETTING_SAVE_FAIL, errorCode, errorMsg);
                }

                @Override
                public void onSuccess(BizResponseData result) {
                    // Success sends an empty string rather than null as its payload.
                    resultSuccess(WHAT_ROOM_SETTING_SAVE_SUC, "");
                }
            });
        }
    }

    @Override
    public void updateRoom(TRoomBean bean, final String newRoomName) {
        if (roomUseCase != null) {
            roomUseCase.updateRoom(bean.getRoomId(), newRoomName, new IFamilyDataCallback<BizResponseData>() {

                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(WHAT_UPDATE_ROOM_FAIL, errorCode, errorMsg);
                }

                @Override
                public void onSuccess(BizResponseData result) {
                    resultSuccess(WHAT_UPDATE_ROOM_SUC, newRoomName);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (roomUseCase != null) {
            roomUseCase.onDestroy();
        }
    }
}
