/*
 * Drives the doorbell chime settings screen: chime mode, ring setting and sound, chime duration,
 * ring volume and ring removal. Unlike the other panel models, it builds no function list in the
 * constructor. Each getListShowData call clears and recreates all six functions, so each one
 * receives a freshly read isRing() flag, and then lists a leading spacer plus the items of the
 * supported functions. onOperate and onOpreateProgressChanged search that list, so they find
 * nothing until getListShowData has run once. Ring-existence, ring-volume and chime-time
 * notifications go to the handler as messages 10001, 10003 and 10008.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncBellChime;
import com.tuya.smart.ipc.panelmore.func.FuncChimeTime;
import com.tuya.smart.ipc.panelmore.func.FuncDoorBellRingRemove;
import com.tuya.smart.ipc.panelmore.func.FuncDoorBellRingSetting;
import com.tuya.smart.ipc.panelmore.func.FuncDoorBellRingSounds;
import com.tuya.smart.ipc.panelmore.func.FuncDoorBellRingVolume;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingChimeModel extends BasePanelMoreModel implements ICameraSettingChime {

    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();
    /**
     * Last progress passed to onOpreateProgressChanged for a matching function. getVolumeProgress
     * reads it back, and it is 0 until then.
     */
    private int mProgress;

    public CameraSettingChimeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    private void initAllFuncList() {
        // The order of these additions sets the order of their items in the list, after the
        // spacer.
        mFuncList.add(new FuncBellChime(mMQTTCamera, 1226));
        mFuncList.add(new FuncDoorBellRingSetting(mMQTTCamera, 1221, isRing()));
        mFuncList.add(new FuncDoorBellRingSounds(mMQTTCamera, 1222, isRing()));
        mFuncList.add(new FuncChimeTime(mMQTTCamera, isRing()));
        mFuncList.add(new FuncDoorBellRingVolume(mMQTTCamera, isRing()));
        mFuncList.add(new FuncDoorBellRingRemove(mMQTTCamera, 10004, isRing()));
    }

    private void initList() {
        mData.clear();
        // Functions are recreated rather than reused because isRing() is evaluated only when each
        // one is constructed.
        mFuncList.clear();

        initAllFuncList();
        mData.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    /**
     * True only when the doorbell ring status reads "1" and the chime value equals the DIGITAL
     * mode's dp value. Any other status, including null, gives false.
     */
    private boolean isRing() {
        String value = (String)mMQTTCamera.getDoorBellRingStatus();
        boolean isRing = ChimeMode.DIGITAL.getDpValue().equals(mMQTTCamera.getChimeValue());
        return "1".equals(value) && isRing;
    }

    @Override
    public void controlRingVolume(int progress) {
        if(mMQTTCamera != null)
            mMQTTCamera.setDoorBellRingVolume(progress);
    }

    @Override
    public String getDevId() {
        // Returns null when the inherited device bean is absent.
        if(mDeviceBean != null)
            return mDeviceBean.getDevId();
        return null;
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public int getRuntimeValue() {
        // Falls back to 5 when there is no camera manager or the device does not support chime
        // time.
        if(mMQTTCamera != null && mMQTTCamera.isSupportChimeTime()) {
            return (int) mMQTTCamera.getChimeTimeValue();
        }else{
            return 5;
        }
    }

    @Override
    public int getVolumeProgress() {
        return mProgress;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel resultModel) {
        super.onEventMainThread(resultModel);
        switch (resultModel.getAction()) {
            case DOOE_BELL_RING_EXIST_STATUS:
                mHandler.sendEmptyMessage(10001);
                break;
            case DOOR_BELL_RING_VOLUME:
                mHandler.sendEmptyMessage(10003);
                break;
            case CHIME_TIME_SIGNAL:
                mHandler.sendEmptyMessage(10008);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (ICameraFunc func : mFuncList) {
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, type, status, mHandler);
                break;
            }
        }
    }

    @Override
    public void onOpreateProgressChanged(String menuId, int progress) {
        // Every function whose id equals menuId exactly is called, with no prefix match and no
        // early exit. If none matches, mProgress is left unchanged.
        for(ICameraFunc func : mFuncList){
            if(func.getId().equals(menuId)) {
                // Stored before the SEEK operation runs, so getVolumeProgress already returns the
                // new value while the function handles it.
                mProgress = progress;
                func.onOperate(menuId, ICameraFunc.OPERATE_TYPE.SEEK, false, mHandler);
            }
        }
    }

    @Override
    public void removeRing(DoorBellRingMode mode) {
        mMQTTCamera.setDoorBellRingExistStatus(mode);
    }

    @Override
    public void setRuntimeValue(int value) {
        // Silently ignored when chime time is unsupported, in line with the fallback in
        // getRuntimeValue.
        if(mMQTTCamera != null && mMQTTCamera.isSupportChimeTime()) {
            mMQTTCamera.setChimeTimeValue(value);
        }
    }
}
