/*
 * Builds the sound-detection settings list and routes row operations to the matching function. The
 * switch function sits first in mFuncList and gates the rest. With detection on, every supported
 * function adds rows; with it off, only the switch does. A SOUND_SENSITIVITY notification posts
 * MSG_UPDATE_LIST and then a success or failure message, so the list is refreshed whichever way
 * the operation ended.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncSoundCheckSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncSoundSensitivityMode;

import java.util.ArrayList;
import java.util.List;

public class SoundCheckModel extends BasePanelMoreModel implements ISoundCheckModel {
    private static final String TAG = "SoundCheckModel";
    /**
     * Order matters: initList treats index 0 as the on/off switch that decides whether the other
     * rows appear.
     */
    private              List<ICameraFunc>    mFuncList = new ArrayList<>();
    private              List<IDisplayableItem> mData     = new ArrayList<>();


    public static final int MSG_UPDATE_LIST  = 1678;
    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;

    public SoundCheckModel(Context context, SafeHandler handler,String devId) {
        super(context,devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        //声音侦测开关
        mFuncList.add(new FuncSoundCheckSwitch(mMQTTCamera));
        //侦测灵敏度
        mFuncList.add(new FuncSoundSensitivityMode(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        mData.add(new SpaceItem());
        ICameraFunc func = mFuncList.get(0);
        // If the switch itself is unsupported, the list holds only the spacer, even when
        // sensitivity is supported.
        if(func.isSupport()){
            if (mMQTTCamera.isSoundCheckOpen()) {
                for (ICameraFunc cameraFunc : mFuncList) {
                    if(cameraFunc.isSupport()){
                        mData.addAll(cameraFunc.getDisplayableItemClassType(mContext));
                    }
                }
            } else {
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
        switch (msg.getAction()) {
            case SOUND_SENSITIVITY:
                // Posted before the result message, so the handler receives the refresh first.
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (msg.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type , boolean checked) {
        for (ICameraFunc func : mFuncList) {
            // The first function whose id equals the row id or is a prefix of it handles the row,
            // and the operation type is passed through unchanged.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, type, checked,mHandler);
                break;
            }
        }
    }
}
