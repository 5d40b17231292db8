/*
 * Lets the user pick the base station's detection-alarm sound. It builds display items from the
 * one station siren-sound function when that function reports support, sends the chosen sound to
 * the device and relays the device's notification. The function list is filled once at
 * construction, display items are rebuilt on every request, and menu operations go to the first
 * function whose id matches. Unlike the plain siren model, the selection is sent without a
 * callback. A STATION_SIREN_SOUND notification is forwarded with code 10009.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncSelectStationSirenSounds;

import java.util.ArrayList;
import java.util.List;

public class CameraSelectStationDetectionAlarmModel extends BasePanelMoreModel implements ICameraSelectStationDetectionAlarmModel {

    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraSelectStationDetectionAlarmModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncSelectStationSirenSounds(mMQTTCamera));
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

        mMQTTCamera.setStationDetectionAlarmAudio(ringSong);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Clears and refills the same list on each call, so callers holding an earlier result see
        // the new contents.
        initList();
        return mData;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel resultModel) {
        super.onEventMainThread(resultModel);
        switch (resultModel.getAction()) {
            case STATION_SIREN_SOUND:
                resultSuccess(10009, resultModel.getObj());
                break;

            default:
                break;
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (ICameraFunc func : mFuncList) {
            // Stops at the first function whose id equals or prefixes the given id.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, type, status, mHandler);
                break;
            }
        }
    }

}
