/*
 * Provides the storage-card unmount row: a spacer followed by a check-click item labelled
 * R.string.ipc_sdcard_remove, with an empty value. Whether the row shows is fixed by the flag
 * given at construction and is not queried from a device.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSDCardUMount extends DevFunc {

    /**
     * Set once in the constructor and returned unchanged by isSupport.
     */
    private boolean isSupport;

    public FuncSDCardUMount(int id, boolean isSupport) {
        super(id);
        this.isSupport = isSupport;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(new SpaceItem());
        list.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_remove;
    }

    @Override
    public boolean isSupport() {
        return isSupport;
    }

    @Override
    public String getId() {
        // The items use this fixed string as their id, while the int passed to the constructor
        // goes only to super.
        return "FuncSDCardUMount";
    }

}
