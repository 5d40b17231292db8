package com.tuya.smart.panel.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.adapter.ElectionGatewayAdapter;
import com.tuya.smart.panel.base.presenter.ElectionGatewayPresenter;
import com.tuya.smart.panel.base.utils.ElectionGatewayUtils;

/**
 * The gateways of the home that can lead the others (election), when there are several: a click
 * opens the gateway's panel; the footer opens the cloud's page about it.
 */
public class ElectionGatewayActivity extends AppCompatActivity {
    private ElectionGatewayPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_election_gateway);
        setTitle(R.string.galaxy_link);
        mPresenter = new ElectionGatewayPresenter(this);
        RecyclerView list = findViewById(R.id.rv_election_gateway);
        list.setLayoutManager(new LinearLayoutManager(this));
        ElectionGatewayAdapter adapter = new ElectionGatewayAdapter(this, ElectionGatewayUtils.INSTANCE.getSupportElectionList(),
                deviceBean -> {
                    ElectionGatewayUtils.INSTANCE.goPanel(this, deviceBean);
                    return kotlin.Unit.INSTANCE;
                });
        View foot = LayoutInflater.from(this).inflate(R.layout.panel_item_election_gateway_foot, list, false);
        foot.setOnClickListener(v -> mPresenter.getGateWayTipUrl());
        adapter.addFootView(foot);
        list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
