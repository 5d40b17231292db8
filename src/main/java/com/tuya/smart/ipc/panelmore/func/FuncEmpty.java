/*
 * A placeholder function that adds only a blank spacer to the settings list and returns its
 * constructor tag as the dynamic type name.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;

import java.util.ArrayList;
import java.util.List;

public class FuncEmpty extends DevFunc {
    private String tag;
    public FuncEmpty(String tag) {
        // Passes -1 to DevFunc; the tag is the only per-instance data.
        super(-1);
        this.tag=tag;
    }

    @Override
    public int getNameResId() {
        // No name resource, since the item has no title.
        return 0;
    }

    public String dynamicTypeName() {
        return tag;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List list = new ArrayList<IDisplayableItem>();
        list.add(new SpaceItem());
        return list;
    }
}
