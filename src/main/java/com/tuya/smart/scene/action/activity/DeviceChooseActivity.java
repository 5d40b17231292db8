package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.action.presenter.DeviceChoosePresenter;
import com.tuya.smart.scene.action.view.IDeviceChooseView;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;
import com.tuya.smart.scene.biz.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene's device picker: the home's devices (name and room). A tap opens the device's function
 * list (an action) or, with the extra "extra_is_condition", its condition list.
 */
public class DeviceChooseActivity extends BaseActivity implements IDeviceChooseView {
    public static final String EXTRA_IS_CONDITION = "extra_is_condition";

    private DeviceChoosePresenter mPresenter;
    private final List<SceneDeviceBean> mDevices = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        ((TextView) findViewById(R.id.scene_picker_title)).setText(R.string.scene_choose_device);
        findViewById(R.id.scene_picker_next).setVisibility(android.view.View.GONE);
        ListView list = findViewById(R.id.scene_picker_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            SceneDeviceBean device = mDevices.get(position);
            if (getIntent().getBooleanExtra(EXTRA_IS_CONDITION, false)) {
                mPresenter.gotoConditionDevActionActivity("", device.getDevId());
            } else {
                mPresenter.gotoActionActivity(device.getName(), device.getDevId(), device.getRoomName(), false, 0);
            }
        });
        mPresenter = new DeviceChoosePresenter(this, this);
        String gatewayId = getIntent().getStringExtra("gwId");
        if (getIntent().getBooleanExtra("isRNZigbee", false) && gatewayId != null) {
            mPresenter.getZigbeeDevList(gatewayId);
        } else {
            mPresenter.getDevList(getIntent().getIntExtra("type", 0));
        }
    }

    @Override
    public void updateData(List<String> rooms, List<SceneDeviceBean> devices) {
        mDevices.clear();
        mDevices.addAll(devices);
        mAdapter.clear();
        for (SceneDeviceBean device : devices) {
            mAdapter.add(device.getRoomName() == null ? device.getName() : device.getName() + " (" + device.getRoomName() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
