/*
 * A gateway device list entry: one clickable row that shows only for devices whose product matches
 * a fixed pair of category and category code. The device is looked up by id in the IPC SDK's home
 * data each time support is checked.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class FuncIPCGatewyModel extends DevFunc {
    private String mDevId;
    /**
     * The device id is kept only for the lookup in isSupport.
     */
    public FuncIPCGatewyModel(String devId, int panelMoreId) {
        super(panelMoreId);
        this.mDevId = devId;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The title uses the same string as getNameResId, placed in the start locate slot with
        // empty detail text.
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(R.string.ipc_settings_gateway_dev_list), "", NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_gateway_dev_list;
    }

    @Override
    public boolean isSupport() {
        DeviceBean devBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);

        // A missing device or product bean reports unsupported.
        if (devBean != null && devBean.getProductBean() != null) {
            String category = devBean.getProductBean().getCategory();
            String categoryCode = devBean.getProductBean().getCategoryCode();
            // The category must equal "sp" and the category code must be "wf_zig_sp" or
            // "wf_sub_sp". For example, category "sp" with any other code returns false. Calling
            // equals on the literal tolerates null fields.
            if ("sp".equals(category) && ("wf_zig_sp".equals(categoryCode) || "wf_sub_sp".equals(categoryCode))) {
                return true;
            }
        }
        return false;
    }

    public String dynamicTypeName() {
        return "cameraSetting_gatewayCfgItem";
    }
}
