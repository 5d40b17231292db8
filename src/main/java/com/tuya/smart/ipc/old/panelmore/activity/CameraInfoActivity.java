package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's device information: its id, MAC address and firmware version.
 */
public class CameraInfoActivity extends BaseListActivity {

    public static Intent getGotoCameraInfoActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraInfoActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceBean device = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        if (device == null) {
            return;
        }
        List<IDisplayableItem> rows = new ArrayList<>();
        rows.add(new SpaceItem());
        rows.add(row(R.string.ipc_device_id, device.getDevId(), NormaItem.LOCATE.START));
        rows.add(row(R.string.ipc_device_mac, device.getMac(), NormaItem.LOCATE.MIDDLE));
        rows.add(row(R.string.ipc_device_firmware_version, device.getVerSw(), NormaItem.LOCATE.END));
        updateSettingList(rows);
    }

    private IDisplayableItem row(int title, String value, NormaItem.LOCATE locate) {
        return DelegateUtil.generateCheckClickItem("", getString(title), value == null ? "" : value, locate,
                CheckClickItem.CHECK_STATUS.NONE, false);
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_device_info);
    }
}
