/*
 * Adds the remove-device button to the settings list, preceded by a spacer row that separates it
 * from the rows above. The button's id comes from getId and its label from getNameResId.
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

public class FuncRemoveDev extends DevFunc {

    public FuncRemoveDev(int order) {
        super(order);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        IDisplayableItem item;
        item = new SpaceItem();
        list.add(item);
        item = DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId()));
        list.add(item);
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.cancel_connect;
    }
}
