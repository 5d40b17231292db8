/*
 * Holds the talk-mode settings list for one device and stores the chosen call mode locally. Its
 * single choose entry is built with the list-update message id, the context and the device id, and
 * getListShowData rebuilds the rows from it. Toggle actions are routed to that entry by tag.
 * updateDuplex writes the mode under the "callmode" key in per-device shared preferences, and
 * onDestroy releases the handler.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.ipc.panelmore.func.FuncTalkModeChoose;

import java.util.ArrayList;
import java.util.List;

public class CameraTalkModeModel extends BaseModel implements ICameraTalkModeModel {
    private final String mDevId;
    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    private final List<IDisplayableItem> mData = new ArrayList<>();
    public static final int MSG_TALK_MODE1 = 3001;
    public static final int MSG_TALK_MODE2 = 3002;
    /**
     * This id is passed to the choose entry as its message id.
     */
    public static final int MSG_UPDATE_LIST_TALK = 3003;

    public CameraTalkModeModel(Context context, SafeHandler handler, String devId) {
        super(context, handler);
        // The device id has to be set before initAllFuncList, because the entry is constructed
        // with it.
        mDevId = devId;
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncTalkModeChoose(MSG_UPDATE_LIST_TALK, mContext, mDevId));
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
        initList();
        return mData;
    }

    @Override
    public void updateDuplex(int mode) {
        SharedPreferencesUtil shareUtil = new SharedPreferencesUtil(mContext, mDevId);
        // The preferences are opened with mDevId, so the mode is kept per device; the value is
        // written as given, with no range check.
        shareUtil.putIntValue("callmode", mode);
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

    @Override
    public void onDestroy() {
        // The handler is destroyed and nulled so that only the first call releases it; later calls
        // do nothing, and onOperate afterward passes a null handler to the entry.
        if (mHandler != null) {
            mHandler.destroy();
            mHandler = null;
        }
    }

}
