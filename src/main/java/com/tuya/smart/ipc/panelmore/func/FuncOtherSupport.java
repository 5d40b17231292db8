/*
 * Shows the entries in the list given to the constructor as one grid item, labelled by
 * getNameResId. The item is hidden whenever PadUtil.isPad() returns true.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.bean.ThirdControlBean;
import com.tuya.smart.ipc.camera.ui.R;
import com.syteno.stencil.utils.PadUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncOtherSupport extends DevFunc {

    /**
     * Stored as the reference received, so changes made to that list before rendering appear in
     * the grid.
     */
    private ArrayList<ThirdControlBean> mList;

    public FuncOtherSupport(int id, ArrayList<ThirdControlBean> mlist) {
        super(id);
        this.mList = mlist;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateGridListItem(getId(), mList));
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ty_equipment_information;
    }

    @Override
    public boolean isSupport() {
        // Support depends only on the device form factor and not on any camera capability.
        return !PadUtil.isPad();
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_thirdPartyItem";
    }
}
