package com.tuya.smart.migration.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.migration.presenter.MigrationResultPresenter;
import com.tuya.smart.migration.view.IMigrationResultView;

/** How a gateway migration ended; a failed one may be tried again. */
public class MigrationResultActivity extends Activity implements IMigrationResultView {

    private TextView mDesc;
    private Button mRetry;
    private MigrationResultPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mDesc = new TextView(this);
        mRetry = new Button(this);
        mRetry.setText(com.tuya.smart.migration.R.string.ty_migration_retry);
        mRetry.setVisibility(View.GONE);
        mRetry.setOnClickListener(v -> mPresenter.retry());
        Button back = new Button(this);
        back.setText(com.tuya.smart.migration.R.string.ty_migration_back_home);
        back.setOnClickListener(v -> mPresenter.clickBack());
        root.addView(mDesc);
        root.addView(mRetry);
        root.addView(back);
        setContentView(root);
        mPresenter = new MigrationResultPresenter(this, this, getIntent());
        mPresenter.initData();
    }

    @Override
    public void showSuccess(String desc) {
        mDesc.setText(desc);
    }

    @Override
    public void showFailed(String desc) {
        mDesc.setText(desc);
        mRetry.setVisibility(View.VISIBLE);
    }
}
