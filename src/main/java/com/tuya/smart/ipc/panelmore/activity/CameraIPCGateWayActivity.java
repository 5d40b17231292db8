package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.adapter.SwipeIpcGatewayAdapter;
import com.tuya.smart.ipc.panelmore.presenter.CameraIPCGateWayPresenter;
import com.tuya.smart.ipc.panelmore.view.IGateWayView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;

/** The camera as a gateway: the sub-devices linked to it. */
public class CameraIPCGateWayActivity extends BaseActivity implements IGateWayView {

    private CameraIPCGateWayPresenter mPresenter;
    private SwipeIpcGatewayAdapter mAdapter;

    public static Intent getGotoCameraIPCGateWayActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraIPCGateWayActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_base_list);
        initToolbar();
        setTitle(getString(R.string.ty_gateway));
        setDisplayHomeAsUpEnabled();
        RecyclerView list = findViewById(R.id.rv_common_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SwipeIpcGatewayAdapter(this);
        list.setAdapter(mAdapter);
        mPresenter = new CameraIPCGateWayPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "CameraIPCGateWayActivity";
    }

    @Override
    public void updateSubDeviceList(List<DeviceBean> list) {
        mAdapter.updateDeviceList(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        ToastUtil.shortToast(this, R.string.ipc_errmsg_op_failed);
    }
}
