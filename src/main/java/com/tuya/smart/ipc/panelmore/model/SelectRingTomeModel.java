/*
 * Builds the ring-tone selection list and sends each row check to the function that owns it. A
 * single ring-tone function is registered at construction. getListShowData emits its rows after a
 * spacer when the device supports it, and onChecked routes a checked row to it. An update of the
 * vth_chime_ring_tune data point posts MSG_UPDATE_LIST so the UI rebuilds.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.SelectRingToneFun;

import java.util.ArrayList;
import java.util.List;

public class SelectRingTomeModel extends BasePanelMoreModel {
    public static final int MSG_UPDATE_LIST = 101;
    public static final int MSG_TOAST       = 102;
    private             String             TAG          = ScreenSettingModel.class.getSimpleName();
    private             List<ICameraFunc>  funcList      = new ArrayList<>();
    List<IDisplayableItem> displayableItems = new ArrayList<>();


    public SelectRingTomeModel(Context context, String mDevId, SafeHandler handler) {
        super(context, mDevId, handler);
        initFun();
    }

    private void initFun() {
        funcList.add(new SelectRingToneFun(mMQTTCamera));
    }

    public List<IDisplayableItem> getListShowData() {
        // The same list instance is cleared and refilled on each call rather than replaced.
        displayableItems.clear();
        displayableItems.add(new SpaceItem(20));
        for (ICameraFunc func : funcList) {
            if (func.isSupport()) {
                List<IDisplayableItem> items = func.getDisplayableItemClassType(mContext);
                displayableItems.addAll(items);
            }
        }
        return displayableItems;
    }

    public void onChecked(String id, boolean isCheck) {
        for (ICameraFunc func : funcList) {
            // A function claims the row when the row id equals its id or starts with it; for
            // example, a function with id "tone" would take both "tone" and "tone_2". The id must
            // be non-null, and the loop stops at the first match in list order, so later functions
            // are not tried.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isCheck,mHandler);
                break;
            }
        }
    }

    @Override
    public void onDeviceDpUpdate(String dpId) {
        super.onDeviceDpUpdate(dpId);
        if ("vth_chime_ring_tune".equals(dpId)) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }
}
