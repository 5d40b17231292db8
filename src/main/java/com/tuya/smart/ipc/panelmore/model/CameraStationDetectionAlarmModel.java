/*
 * Builds the settings list for a base station's motion-detection alarm and forwards user actions
 * and device replies for it. The constructor fills a fixed, ordered list of function entries once,
 * and each call to getListShowData rebuilds the displayed rows from the entries that report
 * support, in that order. Toggle actions go to the first entry whose id matches the tag, while
 * seek actions for interval and volume are sent straight to the camera object held by the base
 * model. Camera notifications stamped with this instance's identity hash become success or error
 * results.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncEmptyItem;
import com.tuya.smart.ipc.panelmore.func.FuncStationDetectionAlarmInterval;
import com.tuya.smart.ipc.panelmore.func.FuncStationDetectionAlarmSound;
import com.tuya.smart.ipc.panelmore.func.FuncStationDetectionAlarmSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncStationDetectionAlarmVolume;

import java.util.ArrayList;
import java.util.List;

/**
 * 基站 移动检测
 */
public class CameraStationDetectionAlarmModel extends BasePanelMoreModel implements ICameraStationDetectionAlarmModel {
    /**
     * The insertion order here sets the row order on screen; the list is filled once in the
     * constructor and not changed afterward.
     */
    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    /**
     * The same buffer is returned to every caller, and its contents are replaced on each
     * getListShowData call, so a caller holding the list sees it change.
     */
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraStationDetectionAlarmModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        // Each entry is handed mMQTTCamera as the base constructor left it; the null checks
        // further down show it can be absent.
        mFuncList.add(new FuncStationDetectionAlarmSwitch(mMQTTCamera, 1));
        mFuncList.add(new FuncEmptyItem());
        mFuncList.add(new FuncStationDetectionAlarmSound(1000, mMQTTCamera));
        mFuncList.add(new FuncStationDetectionAlarmVolume(mMQTTCamera));
        mFuncList.add(new FuncStationDetectionAlarmInterval(mMQTTCamera));

    }

    private void initList() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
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
        // Notifications produced for other model instances are dropped; only those carrying this
        // object's identity hash go on.
        if (msg.getHashCode() != System.identityHashCode(this)) {
            return;
        }

        switch (msg.getAction()) {
            case STATION_SIREN_SWITCH:
            case STATION_SIREN_INTERVAL:
            case STATION_SIREN_VOLUME:
                // Status 1 counts as success and reports the payload under 1010; any other status
                // reports the message's error code and text under 1011.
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
            // The prefix test lets tags that extend an entry's id reach that entry; only the first
            // match in list order is called.
            if (func.getId().equals(tag) || tag.startsWith(func.getId())) {
                func.onOperate(tag, type, checked, mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, int value) {
        if (type == ICameraFunc.OPERATE_TYPE.SEEK) {
            if (tag.equals(FuncStationDetectionAlarmInterval.TAG)) {
                if (mMQTTCamera != null) {
                    // value is the index of the chosen entry in the supported interval range
                    List<String> list = mMQTTCamera.getStationDetectionAlarmIntervalRange();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // The loop only checks that value is a valid index: with three range
                            // entries, value 2 sends list.get(2), while 5 or -1 sends nothing.
                            if (value == i) {
                                mMQTTCamera.setStationDetectionAlarmInterval(list.get(value));
                                return;
                            }
                        }
                    }
                }


            } else if (tag.equals(FuncStationDetectionAlarmVolume.TAG)) {
                if (mMQTTCamera != null) {
                    // The seek value is passed to the camera as is, with no range check here.
                    mMQTTCamera.setStationDetectionAlarmVolume(value);
                }

            }
        }
    }
}
