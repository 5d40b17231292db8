package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;

import java.util.Locale;

/**
 * The motion detection schedule: a start and an end time, kept on the camera as "HH:mm|HH:mm";
 * saving it also turns the schedule on.
 */
public class CameraMonitorTimerSetActivity extends BaseActivity {

    private static final String EXTRA_TIMER = "extra_camera_timer";

    private ITuyaMqttCameraDeviceManager mCamera;
    private TimePicker mStart;
    private TimePicker mEnd;

    public static Intent getCameraMonitorTimerSetActivityIntent(String devId, String timer, Context context) {
        Intent intent = new Intent(context, CameraMonitorTimerSetActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra(EXTRA_TIMER, timer);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_monitor_timer_set);
        initToolbar();
        setTitle(getString(R.string.ipc_motion_timer_title));
        setDisplayHomeAsUpEnabled();
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        mStart = findViewById(R.id.tp_timer_start);
        mEnd = findViewById(R.id.tp_timer_end);
        mStart.setIs24HourView(true);
        mEnd.setIs24HourView(true);
        String[] parts = String.valueOf(getIntent().getStringExtra(EXTRA_TIMER)).split("\\|");
        if (parts.length == 2) {
            show(mStart, parts[0]);
            show(mEnd, parts[1]);
        }
        mCamera = new MqttIPCCameraDeviceManager(getIntent().getStringExtra("extra_camera_uuid"), null);
    }

    private static void show(TimePicker picker, String time) {
        String[] hm = time.split(":");
        if (hm.length == 2) {
            try {
                picker.setCurrentHour(Integer.parseInt(hm[0].trim()));
                picker.setCurrentMinute(Integer.parseInt(hm[1].trim()));
            } catch (NumberFormatException ignored) {
                // an unreadable time keeps the picker's own
            }
        }
    }

    private static String text(TimePicker picker) {
        return String.format(Locale.US, "%02d:%02d", picker.getCurrentHour(), picker.getCurrentMinute());
    }

    private void save() {
        mCamera.setMotionMonitorTimePiece(text(mStart) + "|" + text(mEnd));
        mCamera.setMotionMonitorAllTime(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCamera != null) {
            mCamera.onDestroy();
        }
    }
}
