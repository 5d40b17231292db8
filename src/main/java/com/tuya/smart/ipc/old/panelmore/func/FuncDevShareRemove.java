/*
 * Builds the delete-share block: a SpaceItem spacer followed by a button whose label comes from
 * the name resource and whose id comes from the DevFunc base through getId.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import android.content.Context;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncDevShareRemove extends DevFunc {

    public FuncDevShareRemove(int devType) {
        super(devType);
    }

    @Override
    public int getNameResId() {
        return R.string.ty_share_delete;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // A new list is made on each call, so callers may keep or change it without affecting
        // later calls.
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(new SpaceItem());
        list.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return list;
    }
}
