/*
 * Builds the entry that leads to the chime settings, shown when the camera manager reports chime
 * support. It renders as one clickable row with the chime title and no description, keyed by the
 * int passed to the constructor.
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

public class FuncBellChimeManager extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    /**
     * msgWhat becomes the row id through DevFunc rather than a message code.
     */
    public FuncBellChimeManager(ITuyaMqttCameraDeviceManager tuyaCamera, int msgWhat) {
        super(msgWhat);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_panel_setting_chime;
    }

    @Override
    public boolean isSupport() {
        // Shares its support check with FuncBellChime, so both entries appear or hide together for
        // the same camera manager.
        return mTuyaCamera.isSupportChime();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Single clickable row with an empty description in the MIDDLE position.
        CheckClickItem item = DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        );

        list.add(item);
        return list;
    }


    @Override
    public String dynamicTypeName() {
        return "cameraSetting_bellCfgItem";
    }
}
