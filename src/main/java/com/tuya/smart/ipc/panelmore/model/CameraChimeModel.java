package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncChangeChime;

import java.util.ArrayList;
import java.util.List;

/**
 * The doorbell's chime type ("chime_settings": none, mechanical, digital); a choice is written to
 * the camera and answered with 1101 (taken) or 1102 (failed).
 */
public class CameraChimeModel extends BasePanelMoreModel implements ICameraChimeModel {
    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraChimeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        mFuncList.add(new FuncChangeChime(mMQTTCamera));
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        mData.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
        return mData;
    }

    @Override
    public void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, boolean checked) {
        for (ICameraFunc func : mFuncList) {
            if (func.getId().equals(tag) || tag.startsWith(func.getId())) {
                func.onOperate(tag, type, checked, mHandler);
                break;
            }
        }
    }
}
