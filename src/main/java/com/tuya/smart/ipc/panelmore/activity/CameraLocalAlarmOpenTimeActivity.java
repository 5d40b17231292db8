package com.tuya.smart.ipc.panelmore.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.presenter.CameraLocalAlarmOpenTimePresenter;
import com.tuya.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;

import java.util.Locale;

/**
 * The motion detection's schedule (the camera in extra_camera_uuid): the all-day switch, where the camera
 * has one, and the start and end times ("HH:mm", chosen on a time dialog), saved to the camera.
 */
public class CameraLocalAlarmOpenTimeActivity extends BaseActivity implements ILocalAlarmOpenTimeView {

    private CameraLocalAlarmOpenTimePresenter mPresenter;
    private TextView mStart;
    private TextView mEnd;
    private CompoundButton mAllDay;

    public static Intent gotoCameraLocalAlarmOpenTimeActivity(String devId, Context context) {
        Intent intent = new Intent(context, CameraLocalAlarmOpenTimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_local_alarm_open_time);
        initToolbar();
        setTitle(R.string.ipc_motion_timer_title);
        setDisplayHomeAsUpEnabled();
        mStart = findViewById(R.id.tv_time_start);
        mEnd = findViewById(R.id.tv_time_end);
        mAllDay = findViewById(R.id.sw_all_day);
        mStart.setOnClickListener(v -> chooseTime(mStart));
        mEnd.setOnClickListener(v -> chooseTime(mEnd));
        findViewById(R.id.tv_time_save).setOnClickListener(v ->
                mPresenter.setMotionMonitorTimePiece(mStart.getText().toString(), mEnd.getText().toString()));
        mPresenter = new CameraLocalAlarmOpenTimePresenter(this, this, getIntent().getStringExtra("extra_camera_uuid"));
        mAllDay.setOnClickListener(v -> mPresenter.setMotionAlarmModelAll(mAllDay.isChecked()));
    }

    private void chooseTime(TextView time) {
        String[] hm = time.getText().toString().split(":");
        new TimePickerDialog(this, (view, hour, minute) -> time.setText(String.format(Locale.US, "%02d:%02d", hour, minute)),
                Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void setMitionTimePiece(String[] timePiece) {
        mStart.setText(timePiece[0]);
        mEnd.setText(timePiece[1]);
    }

    @Override
    public void showAllPanelView(boolean isOn) {
        mAllDay.setVisibility(View.VISIBLE);
        mAllDay.setChecked(isOn);
        // all day leaves no times to choose
        findViewById(R.id.ll_time_piece).setVisibility(isOn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showErrorDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.ipc_motion_timer_same).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
