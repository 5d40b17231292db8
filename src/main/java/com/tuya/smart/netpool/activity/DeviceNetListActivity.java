package com.tuya.smart.netpool.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.netpool.R;
import com.tuya.smart.netpool.presenter.DeviceNetListPresenter;
import com.tuya.smart.netpool.view.IDeviceNetListView;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

/**
 * The device's Wi-Fi switch screen (extra "devId"): the network it is on with its signal, its backup
 * networks (a tap switches to one), the phone's Wi-Fi and another network (each asks for the password).
 */
public class DeviceNetListActivity extends BaseActivity implements IDeviceNetListView {
    private DeviceNetListPresenter mPresenter;
    private TextView mDeviceWifi;
    private TextView mPhoneWifi;
    private LinearLayout mBackupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netpool_activity_device_net_list);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.ty_net_pool_switch_title));
        mDeviceWifi = findViewById(R.id.tv_net_pool_device_wifi);
        mPhoneWifi = findViewById(R.id.tv_net_pool_phone_wifi);
        mBackupList = findViewById(R.id.ll_net_pool_backup_list);
        mPresenter = new DeviceNetListPresenter(this, this, getIntent());
        mPhoneWifi.setOnClickListener(v -> mPresenter.clickPhoneCurrentNet());
        findViewById(R.id.tv_net_pool_other).setOnClickListener(v -> mPresenter.clickOther());
        mPresenter.initData();
    }

    @Override
    public void setDeviceWifiView(String ssid, int signal) {
        mDeviceWifi.setText(ssid == null ? getString(R.string.ty_net_pool_unknown) : ssid + "  " + signal + "%");
    }

    @Override
    public void setBackupWifiView(List<BackupWifiBean> backupList) {
        mBackupList.removeAllViews();
        if (backupList == null) {
            return;
        }
        for (BackupWifiBean bean : backupList) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.netpool_item_wifi, mBackupList, false);
            row.setText(bean.ssid);
            row.setOnClickListener(v -> mPresenter.switchToBackupWifi(bean));
            mBackupList.addView(row);
        }
    }

    @Override
    public void setPhoneWifiView(String ssid) {
        mPhoneWifi.setText(ssid == null ? getString(R.string.ty_net_pool_unknown) : ssid);
    }

    @Override
    public void showOfflineDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.ty_net_pool_device_offline),
                (FamilyDialogUtils.ConfirmListener) this::finish);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
