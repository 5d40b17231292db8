/*
 * Lets the user pick the base station's doorbell ringtone, using the same flow and interface as
 * the detection-alarm selection. One station doorbell-ring function is registered at construction,
 * and each request for display data rebuilds the items from it when it reports support. A chosen
 * ringtone is sent through setStationDoorbellRingtone with no result returned to the caller. A
 * STATION_DOORBELL_RINGTONE notification from the device goes through the inherited success path
 * as code 10009.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncSelectStationDoorbellRing;

import java.util.ArrayList;
import java.util.List;

public class CameraSelectStationDoorbellRingtoneModel extends BasePanelMoreModel implements ICameraSelectStationDetectionAlarmModel {

    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraSelectStationDoorbellRingtoneModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncSelectStationDoorbellRing(mMQTTCamera));
    }

    private void initList() {
        mData.clear();

        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }

    }

    @Override
    public void choiceRingSongs(String ringSong) {
        if (!ringSong.contains("item_")) {
            ringSong = "item_" + ringSong;
        }
        mMQTTCamera.setStationDoorbellRingtone(ringSong);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Rebuilds the shared list in place before returning it, so its contents follow the
        // function's current support state.
        initList();
        return mData;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel resultModel) {
        super.onEventMainThread(resultModel);
        switch (resultModel.getAction()) {
            case STATION_DOORBELL_RINGTONE:
                resultSuccess(10009, resultModel.getObj());
                break;

            default:
                break;
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (ICameraFunc func : mFuncList) {
            // Prefix matching lets an id such as "x_1" reach a function with id "x", and only the
            // first match runs.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, type, status, mHandler);
                break;
            }
        }
    }

}
