/*
 * Supplies one settings row that shows a share-source text: the title comes from the name resource
 * and the value from whatever setShareFrom last stored. The id is the name resource id turned into
 * a string, so the id and the label always come from the same resource. onOperate is empty, so
 * this class takes no action when the row is tapped.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.ICameraFunc;
import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncDevFrom implements ICameraFunc {
    /**
     * Reused on every getDisplayableItemClassType call, which clears and refills it, so a list
     * returned earlier changes under whoever still holds it.
     */
    private List<IDisplayableItem> dataList = new ArrayList<>();
    /**
     * Starts as an empty string, so the row shows a blank value rather than null until
     * setShareFrom is called.
     */
    private String mShareFrom = "";

    @Override
    public String getId() {
        return String.valueOf(getNameResId());
    }

    @Override
    public int getNameResId() {
        return R.string.ty_share_beshared;
    }

    public void setShareFrom(String shareFrom) {
        mShareFrom = shareFrom;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isChecked, Handler listener) {

    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        dataList.clear();
        IDisplayableItem item = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), mShareFrom,
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false);
        dataList.add(item);
        return dataList;
    }
}
