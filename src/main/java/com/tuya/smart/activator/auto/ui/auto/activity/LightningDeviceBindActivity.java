package com.tuya.smart.activator.auto.ui.auto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.auto.adapter.LightningDeviceBindAdapter;
import com.tuya.smart.activator.auto.ui.auto.presenter.LightningDeviceBindPresenter;
import com.tuya.smart.activator.auto.ui.auto.view.ILightningBindContract;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;

import java.util.ArrayList;
import java.util.List;

/** The lightning pairing of the found devices: the run, then each device's result. */
public class LightningDeviceBindActivity extends FragmentActivity implements ILightningBindContract.View {
    private static final String DEVICES = "devices";
    private LightningDeviceBindPresenter mPresenter;
    private LightningDeviceBindAdapter mAdapter;

    public static void openLightningBindAction(Context context, List<DeviceScanConfigBean> devices) {
        Intent intent = new Intent(context, LightningDeviceBindActivity.class).putExtra(DEVICES, JSON.toJSONString(devices));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activator_activity_add_mesh);
        RecyclerView list = findViewById(R.id.rv_mesh_devices);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LightningDeviceBindAdapter(this, new ArrayList<>());
        list.setAdapter(mAdapter);
        findViewById(R.id.tv_mesh_done).setOnClickListener(v -> finish());
        mPresenter = new LightningDeviceBindPresenter(this, this);
        mPresenter.startActive(JSON.parseArray(getIntent().getStringExtra(DEVICES), DeviceScanConfigBean.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stopActive();
        mPresenter.onDestroy();
    }

    @Override
    public void onShowActiveResult() {
        ((TextView) findViewById(R.id.tv_mesh_title)).setText(getString(R.string.ty_activator_lightning_result,
                mPresenter.getSuccessCount(), mPresenter.getFountCount()));
        findViewById(R.id.pb_mesh_search).setVisibility(android.view.View.GONE);
        mAdapter.setData(mPresenter.getUiBeans());
    }
}
