package com.tuya.smart.migration.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.migration.presenter.MigrationLoadingPresenter;
import com.tuya.smart.migration.view.IMigrationLoadingView;

/** A gateway migration under way: its state as the gateway reports it, until the result screen opens. */
public class MigrationLoadingActivity extends Activity implements IMigrationLoadingView {

    private TextView mState;
    private MigrationLoadingPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = new TextView(this);
        setContentView(mState);
        mPresenter = new MigrationLoadingPresenter(this, this, getIntent());
        mPresenter.initData();
        mPresenter.registerMqtt();
    }

    @Override
    public void refreshState(String state) {
        mState.setText(state);
    }

    @Override
    public void showDeviceIcon(String sourceUrl, String targetUrl) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
