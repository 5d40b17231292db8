/*
 * Builds the sound-detection settings list from a switch func followed by a sensitivity func. When
 * the switch is supported and detection is on, both supported funcs add rows. When detection is
 * off, only the switch rows appear. When the switch is unsupported, only a SpaceItem remains.
 * Switch and sensitivity events both trigger a list refresh plus a success or failure message, and
 * operations go to the func whose id matches or prefixes the item id.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncSoundCheckSwitch;
import com.tuya.smart.ipc.old.panelmore.func.FuncSoundSensitivityMode;
import com.tuya.smart.camera.base.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class SoundCheckModel extends BasePanelMoreModel implements ISoundCheckModel {

    private static final String TAG = "SoundCheckModel";
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();


    public SoundCheckModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }


    /**
     * The switch must stay at index 0, because initList reads it from there.
     */
    private void initAllFuncList() {
        mFuncList.add(new FuncSoundCheckSwitch(mMQTTCamera));
        mFuncList.add(new FuncSoundSensitivityMode(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        mData.add(new SpaceItem());
        ICameraFunc switchFunc = mFuncList.get(0);
        if (switchFunc.isSupport()) {
            if ((mMQTTCamera.isSoundCheckOpen())) {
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

    /**
     * These use the same values as MotionMonitorModel's codes, 1678 to 1680.
     */
    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;
    public static final int MSG_UPDATE_LIST = 1678;

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        L.d(TAG, "onEventMainThread : " + msg);
        super.onEventMainThread(msg);
        switch (msg.getAction()) {
            // Both actions share one path: a refresh is sent, then success for status 1 and
            // failure for any other status.
            case SOUND_SWITCH:
            case SOUND_SENSITIVITY:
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
     * An exact or prefix id match picks the func, and only the first match in list order is
     * called.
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
