/*
 * Shows a rename row with the name resource as its title and the current device name as its value
 * text. The name is given in the constructor and can be replaced with setDeviceName; the new name
 * shows on the next getDisplayableItemClassType call.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import android.content.Context;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncModifyDevName extends DevFunc {
    private String mDevName;

    public FuncModifyDevName(String devName, int devType) {
        super(devType);
        mDevName = devName;
    }

    @Override
    public int getNameResId() {
        return R.string.rename_device;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Placed at START with true as the last flag, unlike the share-source row, which uses
        // MIDDLE and false.
        CheckClickItem item =
                DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), mDevName, NormaItem.LOCATE.START,
                        CheckClickItem.CHECK_STATUS.NONE, true);
        list.add(item);
        return list;
    }

    public void setDeviceName(String name) {
        mDevName = name;
    }
}
