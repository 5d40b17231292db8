/*
 * Provides the camera work-mode screen: a spacer row plus the mode chooser's rows, forwarding of
 * toggle actions to the chooser, and a method that publishes the chosen mode to the device. The
 * outcome of that publish arrives on the handler the caller supplies, as message 1101 on success
 * or 1102 on failure, and not on the model's own handler.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncCameraWorkModeChoose;

import java.util.ArrayList;
import java.util.List;

public class CameraWorkModeModel extends BasePanelMoreModel implements ICameraWorkModeModel {
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraWorkModeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncCameraWorkModeChoose(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // With the spacer first, the list keeps a leading row even when the chooser is
        // unsupported.
        mData.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }

    }

    @Override
    public void chooseWorkMode(CameraWorkMode mode, Handler handler) {
        if (mMQTTCamera != null) {
            // Publishes the mode's DP value under "ipc_work_mode"; if there is no camera object,
            // nothing is sent and the handler gets no message.
            mMQTTCamera.publishDP("ipc_work_mode", mode.getDpValue(), new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    // The callback keeps the handler it was given, so that handler must still be
                    // usable when the publish completes.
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
    public void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, boolean checked) {
        for (ICameraFunc func : mFuncList) {
            // The first entry whose id equals the tag or prefixes it receives the action; later
            // entries are skipped.
            if (func.getId().equals(tag) || tag.startsWith(func.getId())) {
                func.onOperate(tag, type, checked, mHandler);
                break;
            }
        }
    }
}
