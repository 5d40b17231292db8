package com.tuya.smart.migration.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tuya.smart.migration.bean.GatewayBean;
import com.tuya.smart.migration.presenter.ChooseGateWayPresenter;
import com.tuya.smart.migration.view.IChooseGatewayView;

import java.util.ArrayList;
import java.util.List;

/** The gateways of the current home that the sub-devices may move to; the chosen one goes back to the migration screen. */
public class ChooseGatewayActivity extends Activity implements IChooseGatewayView {

    private final List<GatewayBean> mGateways = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ChooseGateWayPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> mPresenter.onItemClick(mGateways.get(position)));
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> mPresenter.save());
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(save);
        setContentView(root);
        mPresenter = new ChooseGateWayPresenter(this, this, getIntent());
        mPresenter.initData();
    }

    @Override
    public void showRecyclerView(List<GatewayBean> gateways) {
        mGateways.clear();
        mGateways.addAll(gateways);
        mAdapter.clear();
        for (GatewayBean gateway : gateways) {
            mAdapter.add((gateway.isSelected() ? "\u2713 " : "") + gateway.getDeviceName() + " (" + gateway.getFamilyName() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
