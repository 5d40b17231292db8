/*
 * Display-adjust entry: a single clickable row with no description, shown when the camera supports
 * adjusting brightness or contrast. It defines no onOperate of its own, so operations use the
 * DevFunc behaviour set up with the given message code.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 画面调整
 *
 */
public class FuncBaseDisplayAdjust extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncBaseDisplayAdjust(ITuyaMqttCameraDeviceManager tuyaCamera, int msgWhat) {
        super(msgWhat);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> newList = new ArrayList<>();
        // Empty description and no check state, so only the title shows.
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        newList.add(checkClickItem);
        return newList;
    }

    public int getNameResId() {
        return R.string.ipc_settings_display_adjust_title;
    }


    @Override
    public boolean isSupport() {
        // Either capability is enough. The manager must be non-null, as it is dereferenced without
        // a check.
        return mTuyaCamera.isSupportDisplayAdjustBright() || mTuyaCamera.isSupportDisplayAdjustContrast();
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_displaySettingCfgItem";
    }
}
