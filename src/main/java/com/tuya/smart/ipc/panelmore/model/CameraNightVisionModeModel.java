/*
 * Backs the night-vision mode choice screen. One func supplies the rows after a leading spacer and
 * handles row operations. chooseNightVisionMode publishes the selected mode's value to the
 * camera's "nightvision_mode" data point. It then posts 1101 or 1102 to the caller's handler
 * depending on the publish outcome.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.NightVisionMode;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncNightVisionModeChoose;

import java.util.ArrayList;
import java.util.List;

public class CameraNightVisionModeModel extends BasePanelMoreModel implements ICameraNightVisionModeModel {
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();


    public CameraNightVisionModeModel(Context context, SafeHandler handler, String num) {
        // The constructor takes (context, handler, num) but passes (context, num, handler) to the
        // base.
        super(context, num, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncNightVisionModeChoose(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // The spacer is added before any func rows, so the list is never empty.
        mData.add(new SpaceItem());
        for (ICameraFunc f : mFuncList) {
            if (f.isSupport()) {
                mData.addAll(f.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void chooseNightMode(final NightVisionMode nightVisionMode, final Handler handler) {
        // If there is no camera, the call is a no-op and the handler gets no message.
        if (mMQTTCamera != null) {
            // Unlike the night-mode model, success here posts 1101 with no extra sync check or
            // toast.
            mMQTTCamera.publishDP("nightvision_mode", nightVisionMode.getDpValue(), new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(1101);
                }

                @Override
                public void onPublishDpsFail(String errorCode, String errorMsg) {
                    handler.sendEmptyMessage(1102);
                }
            });
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        for (ICameraFunc f : mFuncList) {
            // Prefix matching lets an id like "m_1" reach a func with id "m"; only the first match
            // is used.
            if (f.getId().equals(funcId) || funcId.startsWith(f.getId())) {
                f.onOperate(funcId, type, isChecked, mHandler);
                return;
            }
        }
    }

}
