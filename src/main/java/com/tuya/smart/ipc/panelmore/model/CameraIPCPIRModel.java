/*
 * Shows and controls a camera's PIR settings through a switch function and a sensitivity function
 * built in the constructor. getListShowData rebuilds the rows from whichever functions report
 * support. User actions are routed by id to the first function whose id equals or prefixes it, and
 * device events for this instance become message 2020 with the event object or 2021 with its
 * error.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncIPCPIRSensitivity;
import com.tuya.smart.ipc.panelmore.func.FuncIPCPIRSwitch;

import java.util.ArrayList;
import java.util.List;

public class CameraIPCPIRModel extends BasePanelMoreModel implements ICameraIPCPIRModel {

    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraIPCPIRModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        // The switch is added first, so an id matching both functions by prefix is routed to the
        // switch.
        mFuncList.add(new FuncIPCPIRSwitch(mMQTTCamera, 1));
        mFuncList.add(new FuncIPCPIRSensitivity(mMQTTCamera));
    }

    /**
     * Rebuilt on every request; unsupported functions contribute no rows, so the list can be
     * empty.
     */
    private void initList() {
        mData.clear();
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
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
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        // Only events tagged with this instance's identity hash are handled.
        if (notifyModel.getHashCode() != System.identityHashCode(this))
            return;
        switch (notifyModel.getAction()) {
            case IPC_PIR_SENSITIVITY:
            case IPC_PIR:
                // Status 1 is success; every other status is reported as an error.
                if (notifyModel.getStatus() == 1) {
                    resultSuccess(2020, notifyModel.getObj());
                } else {
                    resultError(2021, notifyModel.getErrorCode(), notifyModel.getErrorMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck) {
        // Matching by prefix lets a row id built from a function id plus a suffix reach that
        // function; the loop stops at the first match.
        for (ICameraFunc func : mFuncList) {
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, operateType, isCheck, mHandler);
                break;
            }
        }
    }

    @Override
    public void setPIRSensitivity(String id, int value) {
        for (ICameraFunc func : mFuncList) {
            // The id only decides whether to act; the value goes straight to the camera manager,
            // not to the matched function.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                if(mMQTTCamera != null){
                    mMQTTCamera.setPIRSensitivity(value);
                }
                break;
            }
        }
    }
}
