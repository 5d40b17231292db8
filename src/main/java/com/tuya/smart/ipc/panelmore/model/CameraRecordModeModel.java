/*
 * Backs the recording-mode screen. A title row is followed by the record-mode func, and both are
 * shown only if the title func reports support. Row operations go to the first func whose id
 * matches. A RECORD_MODEL notification posts message 1203 to mHandler. The row list is rebuilt in
 * place on each getListShowData call.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.func.FuncChangeRecordModel;
import com.tuya.smart.ipc.panelmore.func.FuncTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制模式
 */
public class CameraRecordModeModel extends BasePanelMoreModel implements ICameraRecordModeModel {
    /**
     * This is the id given to the title func, so a funcId starting with "-1" would be routed to
     * the title.
     */
    public static final int MSG_TITLE = -1;
    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mFuncList = new ArrayList<>();


    public CameraRecordModeModel(final Context context, final String num, final SafeHandler handler) {
        super(context, num, handler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        // The title is added first because initList gates the whole list on element 0.
        final FuncTitle title = new FuncTitle(MSG_TITLE);
        title.setNameResId(R.string.ipc_sdcard_record_mode_tips);
        mFuncList.add(title);
        mFuncList.add(new FuncChangeRecordModel(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        // If the title func is unsupported, the list stays empty even when the record-mode func is
        // supported.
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
        // The base handling runs first. Only RECORD_MODEL adds message 1203.
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case RECORD_MODEL:
                mHandler.sendEmptyMessage(1203);
                break;
        }
    }

    @Override
    public void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        for (ICameraFunc f : mFuncList) {
            // The title is checked before the record-mode func, so a funcId that matches both
            // reaches the title.
            if (f.getId().equals(funcId) || funcId.startsWith(f.getId())) {
                f.onOperate(funcId, type, isChecked, mHandler);
                return;
            }
        }
    }

}
