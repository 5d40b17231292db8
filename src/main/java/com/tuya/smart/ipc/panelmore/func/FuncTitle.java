/*
 * Renders one section title row whose text comes from a settable string resource, and whose
 * visibility can be turned off with setSupport.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class FuncTitle extends DevFunc {

    /**
     * Separate from the resId given to the constructor and 0 until setNameResId runs;
     * getDisplayableItemClassType resolves it with context.getString, so it has to hold a real
     * string resource first.
     */
    private int nameResId;
    /**
     * Visible by default until setSupport(false) is called.
     */
    private boolean isSupport = true;

    public FuncTitle(int resId) {
        super(resId);
    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    @Override
    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mCamerasetting_UIList = new ArrayList<>();
        mCamerasetting_UIList.add(DelegateUtil.generateTitleItem(getId(), context.getString(getNameResId())));
        return mCamerasetting_UIList;
    }
}
