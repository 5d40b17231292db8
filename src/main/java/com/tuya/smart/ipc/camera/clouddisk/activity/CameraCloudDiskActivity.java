package com.tuya.smart.ipc.camera.clouddisk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;
import com.tuya.smart.ipc.camera.clouddisk.presenter.CameraCloudDiskPresenter;
import com.tuya.smart.ipc.camera.clouddisk.view.ICameraCloudDiskView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;

/**
 * The station's cloud disk (written from CameraCloudDiskPresenter and ICameraCloudDiskView; route camera_cloud_disk,
 * the station in extra_camera_uuid): the disk service's state, its space and plan, and its cameras, each recorded to
 * the disk or not by its switch; a station without an active disk is offered the cloud store's page.
 */
public class CameraCloudDiskActivity extends BaseCameraActivity implements ICameraCloudDiskView {

    private CameraCloudDiskPresenter mPresenter;
    private TextView mState;
    private View mInfo;
    private TextView mCapacity;
    private TextView mService;
    private TextView mDeviceCount;
    private LinearLayout mDevices;
    private View mBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.camera_activity_cloud_disk);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.ipc_cloudstorage_entry);
        mState = findViewById(R.id.tv_disk_state);
        mInfo = findViewById(R.id.ll_disk_info);
        mCapacity = findViewById(R.id.tv_disk_capacity);
        mService = findViewById(R.id.tv_disk_service);
        mDeviceCount = findViewById(R.id.tv_disk_device_count);
        mDevices = findViewById(R.id.ll_disk_devices);
        mBuy = findViewById(R.id.tv_disk_buy);
        mPresenter = new CameraCloudDiskPresenter(this, mDevId, this);
        mBuy.setOnClickListener(v -> mPresenter.gotoCloudStorage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void showState(int textRes, boolean active) {
        mState.setText(textRes);
        mInfo.setVisibility(active ? View.VISIBLE : View.GONE);
        mBuy.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showActivationCloudDisk() {
        showState(R.string.ipc_cloud_disk_activated, true);
    }

    @Override
    public void showExpiredCloudDisk() {
        showState(R.string.ipc_cloud_disk_expired, false);
    }

    @Override
    public void showUnOpenedCloudDisk() {
        showState(R.string.ipc_cloud_disk_unopened, false);
    }

    @Override
    public void showActivationCloudDiskCapacity(String usedCapacity, String capacity, String serviceName, String expiredTime) {
        mCapacity.setText(getString(R.string.ipc_cloud_disk_capacity, usedCapacity, capacity));
        mService.setText(getString(R.string.ipc_cloud_disk_service, serviceName, expiredTime));
    }

    @Override
    public void showActivationCloudDiskProperty(String usedDeviceCount, String deviceCount, List<DiskSubIdPropertyBean> propertyList) {
        mDeviceCount.setText(getString(R.string.ipc_cloud_disk_device_count, usedDeviceCount, deviceCount));
        mDevices.removeAllViews();
        if (propertyList == null) {
            return;
        }
        for (DiskSubIdPropertyBean device : propertyList) {
            View row = LayoutInflater.from(this).inflate(R.layout.camera_item_cloud_disk_device, mDevices, false);
            row.setTag(device.getNodeId());
            ((TextView) row.findViewById(R.id.tv_disk_device_name)).setText(device.getName());
            CompoundButton open = row.findViewById(R.id.sw_disk_device);
            open.setChecked(device.getOpenStatus());
            open.setOnClickListener(v -> mPresenter.setCloudDiskProperty(open.isChecked(), device));
            mDevices.addView(row);
        }
    }

    @Override
    public void setDiskStatus(DiskSubIdPropertyBean subId) {
        View row = mDevices.findViewWithTag(subId.getNodeId());
        if (row != null) {
            ((CompoundButton) row.findViewById(R.id.sw_disk_device)).setChecked(subId.getOpenStatus());
        }
        if (subId.getErrorLocalCode() != null) {
            ToastUtil.shortToast(this, subId.getErrorLocalCode());
        }
        mPresenter.getCloudDiskProperty();
    }
}
