/*
 * Provides the talk mode settings screen with one function, FuncTalkModeChoose, which is built
 * with MSG_UPDATE_LIST_TALK, the context and the device id. getListShowData rebuilds the supported
 * items on each call, and onOperate forwards an operation with this model's handler. updateDuplex
 * saves the chosen talk type under "callmode" in the device's preferences.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncTalkModeChoose;
import com.tuya.smart.camera.base.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class TalkModeModel extends BasePanelMoreModel implements ITalkModeModel {
    public static final int MSG_TALK_MODE1 = 3001;
    public static final int MSG_TALK_MODE2 = 3002;
    public static final int MSG_UPDATE_LIST_TALK = 3003;
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public TalkModeModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, devId, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncTalkModeChoose(MSG_UPDATE_LIST_TALK, mContext, getDevId()));
    }

    private void initList() {
        // The list is reused, so it is cleared before refilling to avoid duplicates.
        mData.clear();
        for (ICameraFunc item : mFuncList) {
            if (item.isSupport()) {
                List<IDisplayableItem> items = item.getDisplayableItemClassType(mContext);
                mData.addAll(items);
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isCheck) {
        for (ICameraFunc item : mFuncList) {
            // A prefix match also counts, so sub-item ids that begin with the function id reach
            // it; the first match wins.
            if (item.getId().equals(id) || id.startsWith(item.getId())) {
                item.onOperate(id, type, isCheck, mHandler);
                break;
            }
        }
    }


    @Override
    public void updateDuplex(int talkType) {
        // Creates a preferences helper scoped to this device on each call and overwrites any
        // earlier value.
        new SharedPreferencesUtil(mContext, getDevId()).putIntValue("callmode", talkType);
    }
}
