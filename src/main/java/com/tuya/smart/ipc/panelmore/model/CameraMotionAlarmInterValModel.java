/*
 * Shows the motion alarm interval setting and passes user actions to it. The constructor adds a
 * single interval function; getListShowData rebuilds its rows only when that function reports
 * support, and onOperate routes an action to the function whose id equals or prefixes the row id.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.func.FuncChangeMotionAlarmInterval;

import java.util.ArrayList;
import java.util.List;

public class CameraMotionAlarmInterValModel extends BasePanelMoreModel implements ICameraMotionAlarmInterValModel {
    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public CameraMotionAlarmInterValModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        // The list always holds exactly this one entry, which initList reads by index 0.
        mFuncList.add(new FuncChangeMotionAlarmInterval(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // The first function gates the whole list, so an unsupported interval setting leaves the
        // rows empty.
        if (mFuncList.get(0).isSupport()) {
            for (ICameraFunc func : mFuncList) {
                if (func.isSupport()) {
                    mData.addAll(func.getDisplayableItemClassType(mContext));
                }
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck) {
        for (ICameraFunc func : mFuncList) {
            // Prefix matching lets row ids that extend the function id reach it; the first match
            // handles the action.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, operateType, isCheck, mHandler);
                break;
            }
        }
    }
}
