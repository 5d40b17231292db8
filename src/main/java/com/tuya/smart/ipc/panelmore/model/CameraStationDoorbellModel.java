/*
 * Builds the settings list for a base station's doorbell and forwards user actions and device
 * replies for it. A fixed list of doorbell function entries drives the displayed rows, toggle
 * actions are routed to the matching entry, and seek values for volume and ring duration are
 * written directly to the camera object. Notifications for switch, volume and duration changes
 * that carry this instance's identity hash become success results under 1010 or error results
 * under 1011.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncEmptyItem;
import com.tuya.smart.ipc.panelmore.func.FuncStationDoorbellDuration;
import com.tuya.smart.ipc.panelmore.func.FuncStationDoorbellSound;
import com.tuya.smart.ipc.panelmore.func.FuncStationDoorbellSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncStationDoorbellVolume;

import java.util.ArrayList;
import java.util.List;

/**
 * 基站 门铃
 */
public class CameraStationDoorbellModel extends BasePanelMoreModel implements ICameraStationDetectionAlarmModel {
    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraStationDoorbellModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        // Row order follows this insertion order; each entry receives mMQTTCamera as set by the
        // base constructor.
        mFuncList.add(new FuncStationDoorbellSwitch(mMQTTCamera, 1));
        mFuncList.add(new FuncEmptyItem());
        mFuncList.add(new FuncStationDoorbellSound(1000, mMQTTCamera));
        mFuncList.add(new FuncStationDoorbellVolume(mMQTTCamera));
        mFuncList.add(new FuncStationDoorbellDuration(mMQTTCamera));

    }

    private void initList() {
        // The list is rebuilt from scratch on each request, so isSupport is asked again every time
        // and rows are not duplicated.
        mData.clear();

        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        super.onEventMainThread(msg);
        // Ignores notifications that were stamped for a different model instance.
        if (msg.getHashCode() != System.identityHashCode(this)) {
            return;
        }

        switch (msg.getAction()) {
            case STATION_DOORBELL_SWITCH:
            case STATION_DOORBELL_VOLUME:
            case STATION_DOORBELL_DURATION:
                if (msg.getStatus() == 1) {
                    resultSuccess(1010, msg.getObj());
                } else {
                    resultError(1011, msg.getErrorCode(), msg.getErrorMsg());
                }
                break;
        }
    }

    @Override
    public void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, boolean checked) {
        for (ICameraFunc func : mFuncList) {
            // An exact id or any tag starting with an id selects an entry; only the first match in
            // list order is called.
            if (func.getId().equals(tag) || tag.startsWith(func.getId())) {
                func.onOperate(tag, type, checked, mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, int value) {
        if (type == ICameraFunc.OPERATE_TYPE.SEEK) {
            // Both seek values go to the camera unchanged; the duration is not mapped through a
            // range list the way the alarm interval is.
            if (tag.equals(FuncStationDoorbellVolume.TAG)) {
                if (mMQTTCamera != null) {
                    mMQTTCamera.setStationDoorbellVolume(value);
                }

            } else if (tag.equals(FuncStationDoorbellDuration.TAG)) {
                if (mMQTTCamera != null) {
                    mMQTTCamera.setStationDoorbellDuration(value);
                }

            }
        }
    }
}
