package com.tuya.smart.message.base.activity.nodisturb;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tuya.smart.message.R;
import com.tuya.smart.message.base.presenter.nodisturb.NoDisturbSettingPresenter;
import com.tuya.smart.message.base.presenter.nodisturb.NodisturbListPresenter;
import com.tuya.smart.message.base.view.INoDisturbSettingView;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.utils.CommonUtil;

import java.util.Locale;
import java.util.Set;

/**
 * Adding or changing a do-not-disturb period: its start and end times, the days it repeats on and the devices it
 * covers (none chosen: all devices); "save" stores it at the cloud.
 */
public class NoDisturbSettingActivity extends AppCompatActivity implements INoDisturbSettingView {
    private NoDisturbSettingPresenter mPresenter;
    private DeviceAlarmNotDisturbVO mPeriod;
    private boolean mEdit;
    private String mStart = "22:00";
    private String mEnd = "07:00";
    private String mLoops = "1111111";
    private String mDevIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb_setting);
        mEdit = getIntent().getBooleanExtra(NodisturbListPresenter.EXTRA_DEVICE_ALARM_NODISTURB_EDIT, false);
        mPeriod = (DeviceAlarmNotDisturbVO) getIntent().getSerializableExtra(NodisturbListPresenter.EXTRA_DEVICE_ALARM_NODISTURB);
        if (mPeriod != null) {
            mStart = mPeriod.getStartTime();
            mEnd = mPeriod.getEndTime();
            mLoops = mPeriod.getLoops();
            mDevIds = mPeriod.getDevIds() == null ? "" : mPeriod.getDevIds();
        }
        mPresenter = new NoDisturbSettingPresenter(this, this);
        findViewById(R.id.tv_start_time).setOnClickListener(v -> pickTime(true));
        findViewById(R.id.tv_end_time).setOnClickListener(v -> pickTime(false));
        findViewById(R.id.tv_repeat).setOnClickListener(v -> mPresenter.gotoSetRepeatPeriod(mLoops));
        findViewById(R.id.tv_devices).setOnClickListener(v ->
                mPresenter.gotoSelectDevice(mDevIds.isEmpty() ? new String[0] : mDevIds.split(",")));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            showLoading(true);
            if (mEdit && mPeriod != null) {
                mPresenter.editNodisturbAlarm(mPeriod.getId(), mStart, mEnd, mLoops, mDevIds);
            } else {
                mPresenter.saveNodisturbAlarm(mStart, mEnd, mLoops, mDevIds);
            }
        });
        show();
    }

    private void pickTime(final boolean start) {
        String[] hm = (start ? mStart : mEnd).split(":");
        new TimePickerDialog(this, (view, hour, minute) -> {
            String time = String.format(Locale.US, "%02d:%02d", hour, minute);
            if (start) mStart = time; else mEnd = time;
            show();
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    private void show() {
        ((TextView) findViewById(R.id.tv_start_time)).setText(mStart);
        ((TextView) findViewById(R.id.tv_end_time)).setText(mEnd);
        ((TextView) findViewById(R.id.tv_repeat)).setText("1111111".equals(mLoops)
                ? getString(R.string.everyday) : CommonUtil.getRepeatString(this, mLoops));
        ((TextView) findViewById(R.id.tv_devices)).setText(mDevIds.isEmpty()
                ? getString(R.string.ty_nodisturb_all_devices) : String.valueOf(mDevIds.split(",").length));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setRepeateTime(String repeat) {
        if (!TextUtils.isEmpty(repeat)) mLoops = repeat;
        show();
    }

    @Override
    public void setSelectedDevice(Set<String> devIds) {
        mDevIds = devIds == null ? "" : TextUtils.join(",", devIds);
        show();
    }

    @Override
    public void showLoading(boolean show) {
        findViewById(R.id.tv_save).setEnabled(!show);
    }

    @Override
    public void saveAlarmSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
