/*
 * Backs the PIR mode choice screen. One func supplies the rows after a leading spacer and handles
 * row operations through mHandler. choosePIRMode publishes the chosen mode's value to the camera's
 * "pir_switch" data point. It then posts 1101 on success or 1102 on failure to the handler the
 * caller passes in.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncPIRChoose;

import java.util.ArrayList;
import java.util.List;

public class CameraPIRModel extends BasePanelMoreModel implements ICameraPIRModel {
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();


    public CameraPIRModel(Context context, SafeHandler handler, String num) {
        // The arguments arrive as (context, handler, num) and are reordered to (context, num,
        // handler) for the base.
        super(context, num, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncPIRChoose(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // The leading SpaceItem guarantees the list holds at least one row.
        mData.add(new SpaceItem());
        for (ICameraFunc f : mFuncList) {
            if (f.isSupport()) {
                mData.addAll(f.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void choosePIRMode(final PIRMode pirMode, final Handler handler) {
        // With no camera the method does nothing, and the handler gets no message.
        if (mMQTTCamera != null) {
            mMQTTCamera.publishDP("pir_switch", pirMode.getDpValue(), new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    // The result goes to the handler passed in, not to mHandler.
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
            // A funcId such as "p_3" reaches a func with id "p" through the prefix check. Only the
            // first match runs.
            if (f.getId().equals(funcId) || funcId.startsWith(f.getId())) {
                f.onOperate(funcId, type, isChecked, mHandler);
                return;
            }
        }
    }

}
