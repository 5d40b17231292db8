package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.presenter.SettingChimePresenter;
import com.tuya.smart.ipc.old.panelmore.view.ISettingChimeView;
import com.tuya.smart.utils.ToastUtil;

/**
 * The doorbell's chime: mechanical, digital (with how long it rings) or none; saved with the
 * button, which closes the screen once the doorbell has it.
 */
public class SettingBellChimeActivity extends BaseActivity implements ISettingChimeView, CompoundButton.OnCheckedChangeListener {

    private SettingChimePresenter mPresenter;
    private CheckBox mMechanical;
    private CheckBox mDigital;
    private CheckBox mWithout;
    private View mRunTimeView;
    private TextView mRunTime;
    private View mAdd;
    private View mMinus;
    private View mSave;

    public static Intent gotoSettingBellChimeActivity(String devId, Context context) {
        Intent intent = new Intent(context, SettingBellChimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_setting_chime);
        initToolbar();
        setTitle(R.string.ipc_settings_chime_type);
        setDisplayHomeAsUpEnabled();
        mMechanical = findViewById(R.id.cb_mechanical);
        mDigital = findViewById(R.id.cb_digital);
        mWithout = findViewById(R.id.cb_without);
        mRunTimeView = findViewById(R.id.ll_run_time);
        mRunTime = findViewById(R.id.tv_run_time);
        mAdd = findViewById(R.id.btn_add);
        mMinus = findViewById(R.id.btn_minus);
        mSave = findViewById(R.id.btn_save);
        mPresenter = new SettingChimePresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        mPresenter.init();
        mMechanical.setOnCheckedChangeListener(this);
        mDigital.setOnCheckedChangeListener(this);
        mWithout.setOnCheckedChangeListener(this);
        mAdd.setOnClickListener(v -> mPresenter.addRunTime());
        mMinus.setOnClickListener(v -> mPresenter.minusRunTime());
        mSave.setOnClickListener(v -> mPresenter.setFinal());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mPresenter.doSomething(buttonView, isChecked);
    }

    @Override
    public void setMode(ChimeMode mode) {
        mMechanical.setChecked(mode == ChimeMode.MECHIANEL);
        mDigital.setChecked(mode == ChimeMode.DIGITAL);
        mWithout.setChecked(mode == ChimeMode.WITHOUT);
        mSave.setEnabled(mode != ChimeMode.NONE);
        displayRunTime(mode == ChimeMode.DIGITAL);
    }

    @Override
    public void resetCheckBoxAndButton() {
        setMode(ChimeMode.NONE);
    }

    @Override
    public void displayRunTime(boolean show) {
        mRunTimeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRunTime(int runTime) {
        mRunTime.setText(String.valueOf(runTime));
    }

    @Override
    public void addEnable(boolean enable) {
        mAdd.setEnabled(enable);
    }

    @Override
    public void minusEnable(boolean enable) {
        mMinus.setEnabled(enable);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.shortToast(this, resId);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
