/*
 * Shows a camera's sound-sensitivity setting and routes the user's changes to it. The single
 * sensitivity function is registered once at construction. Every getListShowData call clears the
 * shared item list and refills it from that function when it reports support. Menu selections
 * reach the function through onOperate. A SOUND_SENSITIVITY notification is forwarded to the
 * handler as message 1203 after the base class has handled it.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncChangeSoundSensitivity;

import java.util.ArrayList;
import java.util.List;

public class CameraSoundSensitivityModel extends BasePanelMoreModel implements ICameraSoundSensitivityModel {

    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mFuncList = new ArrayList<>();


    public CameraSoundSensitivityModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncChangeSoundSensitivity(mMQTTCamera));
    }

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
        // Rebuilt in place on each call, and the returned list is the model's own field, not a
        // copy.
        initList();
        return mData;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel resultModel) {
        super.onEventMainThread(resultModel);

        switch (resultModel.getAction()) {
            case SOUND_SENSITIVITY:
                mHandler.sendEmptyMessage(1203);
                break;

            default:
                break;
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (ICameraFunc func : mFuncList) {
            // The first function whose id equals or prefixes the given id handles the operation,
            // and later ones are skipped. A null id throws here.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, type, status, mHandler);
                break;
            }
        }
    }
}
