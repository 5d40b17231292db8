/*
 * Backs the image flip choice screen. One flip func supplies the rows after a leading spacer and
 * handles row operations with mHandler. chooseReversalMode publishes the chosen flip mode's value
 * to the camera's "ipc_flip" data point. It then reports 1101 or 1102 to the handler the caller
 * supplied.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncReversalMode;

import java.util.ArrayList;
import java.util.List;

public class CameraReversalModel extends BasePanelMoreModel implements ICameraReversalModel {
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();


    public CameraReversalModel(Context context, SafeHandler handler, String num) {
        // The constructor receives (context, handler, num) but passes (context, num, handler) to
        // the base.
        super(context, num, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        // The value 1000 is passed to the func unchanged.
        mFuncList.add(new FuncReversalMode(mMQTTCamera, 1000));
    }

    private void initList() {
        mData.clear();
        // The spacer row always comes first, so the returned list is never empty.
        mData.add(new SpaceItem());
        for (ICameraFunc f : mFuncList) {
            if (f.isSupport()) {
                mData.addAll(f.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void chooseReversalMode(final CameraFlipMode cameraFlipMode, final Handler handler) {
        // When there is no camera, nothing is published and no message is posted.
        if (mMQTTCamera != null) {
            mMQTTCamera.publishDP("ipc_flip", cameraFlipMode.getDpValue(), new IPublishDpsCallback() {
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
            // Only the first func whose id equals funcId, or prefixes it, is called.
            if (f.getId().equals(funcId) || funcId.startsWith(f.getId())) {
                f.onOperate(funcId, type, isChecked, mHandler);
                return;
            }
        }
    }

}
