/*
 * Creates a plain section-title row whose dynamic type key, text resource and visibility are all
 * supplied by the caller.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class FuncDynamicTitle extends DevFunc {
    private String dynamicTypeName;
    /**
     * The false initializer is always overwritten, since both constructors end in the
     * three-argument one.
     */
    private boolean isSupport = false;
    private int nameResId;

    /**
     * Defaults to visible by delegating with isSupport true.
     */
    public FuncDynamicTitle(String dynamicTypeName, int nameResId) {
        this(dynamicTypeName, nameResId,true);


    }

    public FuncDynamicTitle(String dynamicTypeName, int nameResId, boolean isSupport) {
        // Passes -1 as the menu id because a title row has no menu action.
        super(-1);
        this.dynamicTypeName = dynamicTypeName;
        this.nameResId = nameResId;
        this.isSupport = isSupport;

    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    @Override
    public String dynamicTypeName() {
        return dynamicTypeName;
    }

    @Override
    public boolean isSupport() {
        return isSupport;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> convertCheckClickItems = new ArrayList<>();
        convertCheckClickItems.add(DelegateUtil.generateTitleItem(getId(), context.getString(getNameResId())));
        return convertCheckClickItems;
    }
}
