/*
 * Builds the motion-monitoring settings list from four funcs, the first being the on/off switch.
 * When the switch is supported and monitoring is on, every supported func adds its rows. When
 * monitoring is off, only the switch rows appear. When the switch is unsupported, only the leading
 * SpaceItem remains. MOTION_MONITOR camera events trigger a refresh plus a success or failure
 * message, and operations go to the func whose id matches the item id.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionMonitorOpenTime;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionMonitorSensitivity;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionMonitorSeparation;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionMonitorSwitch;
import com.tuya.smart.camera.base.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class MotionMonitorModel extends BasePanelMoreModel implements IMotionMonitorModel {

    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public MotionMonitorModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }


    /**
     * initList treats index 0 as the switch, so the switch must stay first.
     */
    private void initAllFuncList() {
        mFuncList.add(new FuncMotionMonitorSwitch(mMQTTCamera));
        mFuncList.add(new FuncMotionMonitorOpenTime(mMQTTCamera, MSG_GOTO_TIME_PIECE_CONFIG));
        mFuncList.add(new FuncMotionMonitorSensitivity(mMQTTCamera));
        mFuncList.add(new FuncMotionMonitorSeparation(mMQTTCamera));
    }

    /**
     * Clears and refills the same list on every call, so the open state is read again each time.
     */
    private void initList() {
        mData.clear();
        mData.add(new SpaceItem());
        ICameraFunc switchFunc = mFuncList.get(0);
        if (switchFunc.isSupport()) {
            if (mMQTTCamera.isMotionMonitorOpen()) {
                for (ICameraFunc func : mFuncList) {
                    if (func.isSupport()) {
                        mData.addAll(func.getDisplayableItemClassType(mContext));
                    }
                }
            } else {
                mData.addAll(switchFunc.getDisplayableItemClassType(mContext));
            }
        }
    }


    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;
    public static final int MSG_UPDATE_LIST = 1678;
    public static final int MSG_GOTO_TIME_PIECE_CONFIG = 1681;

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        super.onEventMainThread(msg);
        switch (msg.getAction()) {
            // MSG_UPDATE_LIST is always sent first. Then status 1 sends MSG_OPERATE_SUCC and any
            // other status sends MSG_OPERATE_FAIL.
            case MOTION_MONITOR:
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (msg.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;
        }
    }

    /**
     * A func matches when its id equals the item id or is a prefix of it; for example, func id "a"
     * matches item "a_2". The first match in list order wins and stops the loop.
     */
    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isPressed) {
        for (ICameraFunc func : mFuncList) {
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, type, isPressed, mHandler);
                break;
            }
        }
    }
}
