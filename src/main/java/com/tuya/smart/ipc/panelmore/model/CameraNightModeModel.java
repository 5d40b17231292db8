/*
 * Backs the night-mode choice screen. One night-mode func supplies the rows and handles row
 * operations. chooseNightMode writes the chosen mode's value to the camera's "basic_nightvision"
 * data point and reports the result to the handler passed in by the caller. onOperate instead
 * reports through the inherited mHandler. Rows are rebuilt into the same list instance on each
 * getListShowData call.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.func.FuncNightModeChoose;

import java.util.ArrayList;
import java.util.List;

public class CameraNightModeModel extends BasePanelMoreModel implements ICameraNightModeModel {
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();


    public CameraNightModeModel(Context context, SafeHandler handler, String num) {
        // The arguments arrive as (context, handler, num) but go to the base as (context, num,
        // handler).
        super(context, num, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncNightModeChoose(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // A SpaceItem always leads the list, so at least one row is returned even when the func is
        // unsupported.
        mData.add(new SpaceItem());
        for (ICameraFunc f : mFuncList) {
            if (f.isSupport()) {
                mData.addAll(f.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void chooseNightMode(final NightStatusMode nightStatusMode, final Handler handler) {
        // With no camera, nothing is published and the handler receives no message at all.
        if (mMQTTCamera != null) {
            mMQTTCamera.publishDP("basic_nightvision", nightStatusMode.getDpValue(), new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    // Success is posted before the sync check, so the handler always hears about
                    // it whether or not the toast appears.
                    handler.sendEmptyMessage(1101);
                    // The wake-up reminder toast appears only when the camera reports this data
                    // point as not yet synchronized.
                    if (mMQTTCamera.isNotDPSynchronized("basic_nightvision")) {
                        ToastUtil.showToast(AppUtils.getContext(), AppUtils.getContext().getResources().getString(R.string.ipc_wake_up_reminder));
                    }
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
            // The first func whose id equals funcId, or is a prefix of it, handles the operation;
            // the loop stops there.
            if (f.getId().equals(funcId) || funcId.startsWith(f.getId())) {
                f.onOperate(funcId, type, isChecked, mHandler);
                return;
            }
        }
    }

}
