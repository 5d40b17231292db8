/*
 * Backs the motion-sensitivity settings screen. A single sensitivity func supplies the display
 * rows, receives row operations, and a motion-monitor notification asks the view to refresh. The
 * func list is filled once in the constructor. The row list is rebuilt on every getListShowData
 * call, and the same shared list instance is returned each time.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncChangeMotionMonitorSensitivity;

import java.util.ArrayList;
import java.util.List;

public class CameraMotionSensitivityModel extends BasePanelMoreModel implements ICameraMotionSensitivityModel {
    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    /**
     * The func list is built right after the base constructor, so the func receives the inherited
     * mMQTTCamera at that point.
     */
    public CameraMotionSensitivityModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncChangeMotionMonitorSensitivity(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // The whole list is gated on the first func. Since it is the only func here, an
        // unsupported func leaves the list empty.
        if (mFuncList.get(0).isSupport()) {
            for (ICameraFunc f : mFuncList) {
                if (f.isSupport()) {
                    mData.addAll(f.getDisplayableItemClassType(mContext));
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
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        // The base handling runs first. Only MOTION_MONITOR also posts message 1203; other actions
        // get nothing more here.
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case MOTION_MONITOR:
                mHandler.sendEmptyMessage(1203);
                break;
        }
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        for (ICameraFunc f : mFuncList) {
            // Matches by exact id or by id prefix, so funcId "x_2" reaches a func with id "x".
            // Only the first match runs, then the method returns.
            if (f.getId().equals(funcId) || funcId.startsWith(f.getId())) {
                f.onOperate(funcId, type, isChecked, mHandler);
                return;
            }
        }
    }
}
