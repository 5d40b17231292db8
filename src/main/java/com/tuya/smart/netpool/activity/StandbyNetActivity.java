package com.tuya.smart.netpool.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.netpool.R;
import com.tuya.smart.netpool.presenter.StandbyNetPresenter;
import com.tuya.smart.netpool.view.IStandbyNetView;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

/**
 * The device's backup networks (extra "devId"): the network it is on, the backup list (a tap on a row
 * removes it), "add" asks for another network, "save" sends the list to the device.
 */
public class StandbyNetActivity extends BaseActivity implements IStandbyNetView {
    private StandbyNetPresenter mPresenter;
    private TextView mCurrent;
    private LinearLayout mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netpool_activity_standby_net);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.ty_net_pool_standby_title));
        mCurrent = findViewById(R.id.tv_net_pool_current);
        mList = findViewById(R.id.ll_net_pool_standby_list);
        mPresenter = new StandbyNetPresenter(this, this, getIntent());
        findViewById(R.id.tv_net_pool_add).setOnClickListener(v -> mPresenter.addNet());
        setDisplayRightRedSave(v -> mPresenter.saveBackupList()).setText(R.string.ty_net_pool_save);
        mPresenter.getCurrentNetData();
        mPresenter.getStandbyNetData();
    }

    @Override
    public void setCurrentNet(BackupWifiBean current) {
        mCurrent.setText(current == null ? getString(R.string.ty_net_pool_unknown) : current.ssid);
    }

    @Override
    public void refreshRecyclerView(List<BackupWifiBean> backupList) {
        mList.removeAllViews();
        if (backupList == null) {
            return;
        }
        for (int i = 0; i < backupList.size(); i++) {
            final int index = i;
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.netpool_item_wifi, mList, false);
            row.setText(backupList.get(i).ssid);
            row.setOnClickListener(v -> mPresenter.removeBackupWifi(index));
            mList.addView(row);
        }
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
