/*
 * Builds the help-and-feedback rows by taking DevFunc's default rows for this function and putting
 * a spacer in front of them.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import android.content.Context;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;

import java.util.List;

public class FuncFeedback extends DevFunc {

    public FuncFeedback(int devType) {
        super(devType);
    }

    @Override
    public int getNameResId() {
        return R.string.help_and_feedback;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> arrayList = super.getDisplayableItemClassType(context);
        // Inserting at index 0 needs the base to return a modifiable list; the spacer goes ahead
        // of every row the base produced.
        arrayList.add(0, new SpaceItem());
        return arrayList;
    }
}
