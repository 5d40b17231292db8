package com.tuya.smart.panel.alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.tuya.smart.alarm.R;
import com.tuya.smart.panel.alarm.adapter.AlarmListAdapter;
import com.tuya.smart.panel.alarm.presenter.AddAlarmPresenter;
import com.tuya.smart.panel.alarm.view.IAddAlarmView;
import com.tuya.smart.uispecs.component.AdaptiveItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits a timer (extras GWTIMER: the AlarmTimerWrapperBean, extro_task_name,
 * extra_title_background_color): its time, repeat days, the data points' values, its name and
 * notification; "save" stores it on the cloud and closes the screen.
 */
public class AlarmSettingActivity extends AppCompatActivity implements IAddAlarmView {
    private AddAlarmPresenter mPresenter;
    private AlarmTimerWrapperBean mTimer;
    private TimePicker mTime;
    private AdaptiveItemView mRepeat;
    private AdaptiveItemView mRemark;
    private CompoundButton mNotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_alarm_setting);
        mTime = findViewById(R.id.tp_alarm_time);
        mRepeat = findViewById(R.id.aiv_alarm_repeat);
        mRemark = findViewById(R.id.aiv_alarm_remark);
        mNotify = findViewById(R.id.sw_alarm_notify);
        mTimer = (AlarmTimerWrapperBean) getIntent().getSerializableExtra("GWTIMER");
        if (TextUtils.isEmpty(mTimer.getAlarmTimerBean().getLoops())) {
            mTimer.getAlarmTimerBean().setLoops("0000000");
        }
        String time = mTimer.getAlarmTimerBean().getTime();
        if (time != null && time.contains(":")) {
            mTime.setHour(Integer.parseInt(time.substring(0, time.indexOf(':'))));
            mTime.setMinute(Integer.parseInt(time.substring(time.indexOf(':') + 1)));
        }
        mRepeat.setTitle(getString(R.string.clock_timer_repeat));
        mRemark.setTitle(getString(R.string.ty_share_edit_alias));
        mPresenter = createPresenter(mTimer, getIntent().getStringExtra("extro_task_name"));
        setRepeatShowTime(mTimer.getAlarmTimerBean().getLoops());
        mRemark.setSubtitle(mPresenter.getRemark());
        mNotify.setChecked(mPresenter.getSwitchStatus());
        mNotify.setOnCheckedChangeListener((button, checked) -> mPresenter.setSwitchStatus(checked));
        mRepeat.setOnClickListener(v -> mPresenter.gotoRepeateActivity(mTimer.getAlarmTimerBean().getLoops()));
        mRemark.setOnClickListener(v -> mPresenter.showSetRemarkDialog(mRemark));
        findViewById(R.id.btn_alarm_save).setOnClickListener(v -> mPresenter.saveData());
        mPresenter.getIsSupportNotification(mTimer.getDevId());
    }

    /** Saves to the device's timers; the group's setting screen saves to the group's. */
    protected AddAlarmPresenter createPresenter(AlarmTimerWrapperBean timer, String taskName) {
        return new AddAlarmPresenter(this, this, timer, taskName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /** A row a data point, its chosen value as subtitle; a click offers its values. */
    @Override
    public void update(List<AlarmDpBean> list) {
        LinearLayout dps = findViewById(R.id.ll_alarm_dps);
        dps.removeAllViews();
        for (AlarmDpBean dp : list) {
            AdaptiveItemView row = (AdaptiveItemView) LayoutInflater.from(this).inflate(R.layout.panel_item_alarm_dp, dps, false);
            row.setTitle(dp.getDpName());
            if (dp.getRangeValues() != null && dp.getRealSelected() < dp.getRangeValues().size()) {
                row.setSubtitle(dp.getRangeValues().get(dp.getRealSelected()));
            }
            if (dp.getRangeValues() != null) {
                row.setOnClickListener(v -> mPresenter.gotoRepeatActivity(new ArrayList<>(dp.getRangeValues()), String.valueOf(dp.getRealSelected())));
            }
            dps.addView(row);
        }
    }

    @Override
    public void updateTimeMode(TIME_MODE mode) {
        mTime.setIs24HourView(mode == TIME_MODE.MODE_24);
    }

    @Override
    public int getTitleSegmentColor() {
        return getIntent().getIntExtra("extra_title_background_color", 0);
    }

    @Override
    public int getHour() {
        return mTime.getHour();
    }

    @Override
    public int getMinute() {
        return mTime.getMinute();
    }

    @Override
    public void setRepeatShowTime(String loops) {
        mRepeat.setSubtitle(AlarmListAdapter.repeatText(this, loops));
    }

    @Override
    public void onGetIsSupportNotifition(boolean support) {
        findViewById(R.id.ll_alarm_notify).setVisibility(support ? View.VISIBLE : View.GONE);
    }
}
