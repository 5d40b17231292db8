package com.tuya.smart.scene.action.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.scene.action.presenter.DeviceChoosePresenter;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the current home's devices for the scene's device picker, each with its room, and the home's
 * room names; a gateway's list holds its sub-devices only.
 */
public class DeviceChooseModel extends BaseModel implements IDeviceChooseModel {

    public DeviceChooseModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void getDevList(int type) {
        load(null);
    }

    @Override
    public void getZigbeeDevList(String gatewayId) {
        load(gatewayId);
    }

    private void load(final String gatewayId) {
        TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean home) {
                List<String> rooms = new ArrayList<>();
                Map<String, String> roomOf = new HashMap<>();
                if (home.getRooms() != null) {
                    for (RoomBean room : home.getRooms()) {
                        rooms.add(room.getName());
                        if (room.getDeviceList() != null) {
                            for (DeviceBean device : room.getDeviceList()) {
                                roomOf.put(device.getDevId(), room.getName());
                            }
                        }
                    }
                }
                List<SceneDeviceBean> devices = new ArrayList<>();
                if (home.getDeviceList() != null) {
                    for (DeviceBean device : home.getDeviceList()) {
                        if (gatewayId != null && !TextUtils.equals(gatewayId, device.getParentId())) {
                            continue;
                        }
                        SceneDeviceBean bean = new SceneDeviceBean();
                        bean.setDevId(device.getDevId());
                        bean.setName(device.getName());
                        bean.setIconUrl(device.getIconUrl());
                        bean.setTime(device.getTime());
                        bean.setOnline(device.getIsOnline());
                        bean.setRoomName(roomOf.get(device.getDevId()));
                        devices.add(bean);
                    }
                }
                Map<String, Object> result = new HashMap<>();
                result.put("rooms", rooms);
                result.put("devices", devices);
                resultSuccess(DeviceChoosePresenter.WHAT_DEV_LIST_SUC, result);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(DeviceChoosePresenter.WHAT_DEV_LIST_FAIL, errorCode, errorMsg);
            }
        });
    }

    /** No device's panel picks its scene actions here: the function list does. */
    @Override
    public String getPanelUiid(String devId) {
        return null;
    }

    @Override
    public void onDestroy() {
    }
}
