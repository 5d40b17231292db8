package com.tuya.smart.activator.auto.ui.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.auto.presenter.ScanConfigDevicePresenter;
import com.tuya.smart.activator.auto.ui.auto.view.IScanFindConfigView;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;

import java.util.List;

/** The devices a search found ("config_data", their JSON list): "add" pairs the ticked ones (ScanConfigDevicePresenter). */
public class ScanConfigFindDeviceActivity extends FragmentActivity implements IScanFindConfigView {
    private ScanConfigDevicePresenter mPresenter;
    private List<DeviceScanConfigBean> mDevices;

    public static void openScanFindAction(Context context, List<DeviceScanConfigBean> devices) {
        Intent intent = new Intent(context, ScanConfigFindDeviceActivity.class).putExtra("config_data", JSON.toJSONString(devices));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activator_fragment_discover_device);
        mPresenter = new ScanConfigDevicePresenter(this, this);
        mDevices = JSON.parseArray(getIntent().getStringExtra("config_data"), DeviceScanConfigBean.class);
        mPresenter.setScanedDevBeans(mDevices);
        LinearLayout list = findViewById(R.id.ll_discover_devices);
        ((TextView) findViewById(R.id.tv_discover_title)).setText(getString(R.string.ty_activator_dialog_add_dev, mDevices.size()));
        for (DeviceScanConfigBean device : mDevices) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.activator_item_discover_device, list, false);
            row.setText(device.getDeviceConfigName());
            row.setOnClickListener(v -> {
                device.setSelected(!device.isSelected());
                v.setAlpha(device.isSelected() ? 1f : 0.4f);
            });
            list.addView(row);
        }
        findViewById(R.id.tv_discover_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_discover_add).setOnClickListener(v -> mPresenter.bindNewConfigDevs(mDevices));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String configId = data.getStringExtra("config_id");
        boolean success = resultCode == RESULT_OK;
        if (requestCode == ScanConfigDevicePresenter.BACK_FROM_DEVICE_BIND_GW) {
            mPresenter.onGatewayConfigResult(configId, success);
        } else if (requestCode == ScanConfigDevicePresenter.BACK_FROM_DEVICE_BIND_BLE) {
            mPresenter.onBleConfigResult(configId, data.getStringExtra("devId"), data.getStringExtra("name"), success);
        }
    }

    @Override
    public void onResultByBindDeviceSuccessPage(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void hideLoading() {
        View progress = findViewById(R.id.pb_discover);
        if (progress != null) progress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
