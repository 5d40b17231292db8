/*
 * Shows the device's talk mode as a clickable row whose subtitle names the currently saved mode.
 * The mode comes from the device's preference store under the key "callmode", not from the camera.
 * The row has no check mark and takes its id from the inherited getId.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.mode.TalkModemode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncTalkMode extends DevFunc {
    /**
     * Passed with the context to SharedPreferencesUtil to select this device's preference store.
     */
    private String mDevId;

    public FuncTalkMode(int nameRes, String devId) {
        super(nameRes);
        mDevId = devId;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_talkmode;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mCamerasetting_UIList = new ArrayList<>();
        String talkModeName;
        // -1 is returned when no "callmode" value has been stored.
        int talkModeValue = new SharedPreferencesUtil(context, mDevId).getIntValue("callmode", -1);
        // Only an exact match with DOUBLE's talk value picks the _two label; SINGLE, -1 or any
        // other value falls through to the _one label.
        boolean isShowCheck = (TalkModemode.DOUBLE.getTalkValue() == talkModeValue);
        if (isShowCheck) {
            talkModeName = context.getString(R.string.ipc_basic_talkmode_two);
        } else {
            talkModeName = context.getString(R.string.ipc_basic_talkmode_one);
        }
        mCamerasetting_UIList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), talkModeName, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return mCamerasetting_UIList;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSettingBasic_talkModeItem";
    }
}
