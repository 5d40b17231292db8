/*
 * Provides the video-layout choice screen: a spacer row followed by the layout chooser's rows when
 * it is supported, a method that sends the selected layout to the camera, and forwarding of toggle
 * actions to the chooser. VIDEO_LAYOUT notifications are reported as success under 17021 together
 * with the message payload.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.VideoLayoutMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncVideoLayoutChoose;

import java.util.ArrayList;
import java.util.List;

public class CameraVideoLayoutModel extends BasePanelMoreModel implements ICameraVideoLayoutModel {
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public CameraVideoLayoutModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncVideoLayoutChoose(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // The spacer always comes first, so the list has at least one row even when the chooser is
        // unsupported.
        mData.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public void chooseVideoLayoutMode(VideoLayoutMode mode) {
        // Without a camera object the chosen layout is dropped without any result.
        if (mMQTTCamera != null) {
            mMQTTCamera.setVideoLayoutMode(mode);
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        super.onEventMainThread(msg);
        // No identity-hash filter and no status check are applied here, so every VIDEO_LAYOUT
        // notification is reported as success, whichever instance asked for it.
        switch (msg.getAction()) {
            case VIDEO_LAYOUT:
                resultSuccess(17021, msg.getObj());
                break;
        }
    }

    @Override
    public void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, boolean checked) {
        for (ICameraFunc func : mFuncList) {
            // The first entry whose id equals the tag or prefixes it receives the action, together
            // with the model's handler.
            if (func.getId().equals(tag) || tag.startsWith(func.getId())) {
                func.onOperate(tag, type, checked, mHandler);
                break;
            }
        }
    }
}
