/*
 * Builds the settings row for removing the device: an optional spacer followed by one bold button
 * whose label comes from getNameResId() and whose id is the one given to the constructor.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncRemoveDev extends DevFunc {
    /**
     * Set by the caller at construction. When it is false, the button is emitted with no spacer
     * above it.
     */
    private boolean isShowSpace = true;
    public FuncRemoveDev(int id , boolean isShowSpace) {
        super(id);
        this.isShowSpace = isShowSpace;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        if(isShowSpace) {
            items.add(new SpaceItem());
        }
        // The label is read through getNameResId(), so changing that resource changes the button
        // text as well.
        ButtonItem buttonItem = DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId()));
        buttonItem.setBold(true);
        items.add(buttonItem);
        return items;
    }

    @Override
    public int getNameResId() {
        return R.string.cancel_connect;
    }

    @Override
    public String dynamicTypeName() {
        return "CameraSetting_removeCfgItem";
    }
}
