/*
 * Shows battery settings: a list built from three function objects behind a leading spacer, plus a
 * low-power tip threshold. The threshold is first stored with setLowPowerLevelValue and sent to
 * the camera only by putElectricLowPowerLevelValue. Reads of the threshold and its bounds go
 * straight to the camera. Low-power tip notifications post empty message 1 to the handler.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncElectric;
import com.tuya.smart.ipc.old.panelmore.func.FuncElectricLowPowerTip;
import com.tuya.smart.ipc.old.panelmore.func.FuncElectricMode;
import com.tuya.smart.camera.base.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class CameraElectricModel extends BasePanelMoreModel implements ICameraElectricModel {

    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    private List<IDisplayableItem> mShowData = new ArrayList<>();

    public CameraElectricModel(Context context, SafeHandler handler,
                               String devId) {
        super(context, devId, handler);
        initData();
    }

    private void initData() {
        mAllFuncList.add(new FuncElectric(mMQTTCamera));
        mAllFuncList.add(new FuncElectricMode(mMQTTCamera));
        mAllFuncList.add(new FuncElectricLowPowerTip(mMQTTCamera));
    }

    private void initShowData() {
        mShowData.clear();
        // The spacer is always the first row, even when no function reports support.
        mShowData.add(new SpaceItem());
        for (ICameraFunc func : mAllFuncList) {
            if (func.isSupport()) {
                mShowData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initShowData();
        return mShowData;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case ELECTRIC_LOW_POWER_TIP:
                operateLowPowerTip(notifyModel);
                break;
            default:
                break;
        }
    }

    private void operateLowPowerTip(CameraNotifyModel model) {
        // Only an empty message is posted; the notification's status and payload are not carried
        // to the handler.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Holds the staged threshold, 0 until set; put sends whatever is staged, including that 0.
     */
    private int mLowPowerValue = 0;

    @Override
    public void setLowPowerLevelValue(int value) {
        this.mLowPowerValue = value;
    }

    @Override
    public void putElectricLowPowerLevelValue() {
        mMQTTCamera.setElectricLowPowerTipValue(mLowPowerValue);
    }
 
    @Override
    public int getLowPowerLevelValue() {
        // Reads the device value, not the staged one, so before put it still returns the previous
        // threshold.
        return (Integer) mMQTTCamera.getElectricLowPowerTipValue();
    }

    @Override
    public int getMaxElectricTip() {
        return mMQTTCamera.getMaxElectricTip();
    }

    @Override
    public int getMinElectricTip() {
        return mMQTTCamera.getMinElectricTip();
    }
}
