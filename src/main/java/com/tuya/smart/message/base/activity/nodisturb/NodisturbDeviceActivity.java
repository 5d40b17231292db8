package com.tuya.smart.message.base.activity.nodisturb;

import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.tuya.smart.message.R;
import com.tuya.smart.message.base.adapter.nodisturb.NodisturbDeviceAdapter;
import com.tuya.smart.message.base.presenter.nodisturb.NoDisturbSettingPresenter;
import com.tuya.smart.message.base.presenter.nodisturb.NodisturbDevicePresenter;
import com.tuya.smart.message.base.view.INodisturbDeviceView;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** The devices a do-not-disturb period covers: each home's devices to check; "done" (or back) returns the checked ones. */
public class NodisturbDeviceActivity extends AppCompatActivity implements INodisturbDeviceView {
    private NodisturbDevicePresenter mPresenter;
    private NodisturbDeviceAdapter mAdapter;
    private final HashSet<String> mChecked = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb_devices);
        String[] ids = getIntent().getStringArrayExtra(NoDisturbSettingPresenter.EXTRA_SELECTED_DEVICE);
        if (ids != null) mChecked.addAll(Arrays.asList(ids));
        ExpandableListView list = findViewById(R.id.elv_devices);
        mAdapter = new NodisturbDeviceAdapter(this, new ArrayList<>(), mChecked);
        list.setAdapter(mAdapter);
        findViewById(R.id.tv_done).setOnClickListener(v -> onBackPressed());
        mPresenter = new NodisturbDevicePresenter(this, this);
        mPresenter.getNoDisturbDeviceList();
    }

    @Override
    public void refreshDeviceList(ArrayList<NodisturbDevicesBean> list) {
        mAdapter.refresh(list);
        ExpandableListView view = findViewById(R.id.elv_devices);
        for (int i = 0; i < list.size(); i++) view.expandGroup(i);
    }

    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed(mChecked);
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
