package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraOnVifChangePwdPresenter;
import com.tuya.smart.ipc.panelmore.view.ICameraOnvifChangePwdView;
import com.tuya.smart.utils.ProgressUtil;

/**
 * The camera's ONVIF password: the current one and the new one. Opened to set the first password
 * when ONVIF is switched on (extra "first"), or to change it.
 */
public class CameraOnvifChangePwdActivity extends BaseActivity implements ICameraOnvifChangePwdView {

    private CameraOnVifChangePwdPresenter mPresenter;
    private EditText mCurrentPwd;
    private EditText mNewPwd;

    public static Intent gotoOnvifChangePwdActivity(Context context, String devId, boolean first) {
        Intent intent = new Intent(context, CameraOnvifChangePwdActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("first", first);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_onvif_change_pwd);
        initToolbar();
        setTitle(getString(R.string.ipc_panelmore_title_camera_onvif_change_pwd));
        setDisplayHomeAsUpEnabled();
        mCurrentPwd = findViewById(R.id.et_onvif_current_pwd);
        mNewPwd = findViewById(R.id.et_onvif_new_pwd);
        // a first password has no current one
        mCurrentPwd.setVisibility(getIntent().getBooleanExtra("first", false) ? View.GONE : View.VISIBLE);
        mPresenter = new CameraOnVifChangePwdPresenter(this, this, getIntent().getStringExtra("extra_camera_uuid"));
        findViewById(R.id.btn_onvif_pwd_confirm).setOnClickListener(v -> mPresenter.changePwd());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "CameraOnvifChangePwdActivity";
    }

    @Override
    public String getCurrentPwd() {
        return mCurrentPwd.getText().toString();
    }

    @Override
    public String getNewPwd() {
        return mNewPwd.getText().toString();
    }

    @Override
    public void changeSucc() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        ProgressUtil.showLoading(this, "");
    }

    @Override
    public void hideLoading() {
        ProgressUtil.hideLoading();
    }
}
