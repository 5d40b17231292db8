package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.IPCOTAManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The firmware row, which says when a new firmware can be installed; a click opens the upgrade
 * screen.
 */
public class FuncBaseFirmWareInfo extends DevFunc {

    private final IPCOTAManager mOTAManager;

    public FuncBaseFirmWareInfo(int msgCode, IPCOTAManager otaManager) {
        super(msgCode);
        mOTAManager = otaManager;
    }

    @Override
    public int getNameResId() {
        return R.string.firmware_upgrade;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        String state = mOTAManager != null && mOTAManager.hasNewVersion() ? context.getString(R.string.firmware_has_new_version) : "";
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), state, NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }
}
