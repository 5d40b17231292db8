/*
 * Shows a read-only row naming who shared the device. The text comes from setShareFrom and is
 * rendered by getDisplayableItemClassType. The row is always supported, ignores operations, and
 * never blocks one in beforeOperate.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panel.api.ITuyaCameraSettingInterceptCallback;

import java.util.ArrayList;
import java.util.List;

public class FuncDevFrom implements ICameraFunc {

    /**
     * Holds the sharer text shown in the row. It stays at its empty initial value until
     * setShareFrom is called, so setShareFrom must run before the list is built.
     */
    private String mShareFrom = "";

    /**
     * Reused on every list build, so callers always get the same list instance back.
     */
    private List<IDisplayableItem> dataList = new ArrayList<>();


    /**
     * The id is the decimal text of the name resource id, so it changes only if that resource id
     * does.
     */
    @Override
    public String getId() {
        return String.valueOf(getNameResId());
    }

    @Override
    public int getNameResId() {
        return R.string.ty_share_beshared;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void onOperate(String itemTag, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler mHandler) {

    }

    @Override
    public void beforeOperate(ITuyaCameraSettingInterceptCallback callBack) {
        // Calls onContinue unconditionally, so nothing ever intercepts an operation on this row.
        callBack.onContinue();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Clearing first keeps the shared list at exactly one item, however many times the row is
        // rebuilt.
        dataList.clear();
        CheckClickItem item =  DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),mShareFrom, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false);
        dataList.add(item);
        return dataList;
    }

    @Override
    public String dynamicTypeName() {
        return "CameraSetting_besharedItem";
    }


    public void setShareFrom(String shareFrom) {
        mShareFrom = shareFrom;
    }
}
