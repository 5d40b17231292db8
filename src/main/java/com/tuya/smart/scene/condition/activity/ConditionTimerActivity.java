package com.tuya.smart.scene.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.presenter.ConditionTimerPresenter;
import com.tuya.smart.scene.condition.view.IConditionTimerView;

/** A timer condition: a time of day and the days it repeats on ("next" saves it). */
public class ConditionTimerActivity extends BaseActivity implements IConditionTimerView {
    private ConditionTimerPresenter mPresenter;
    private TimePicker mTime;
    private TextView mRepeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        TextView title = findViewById(R.id.scene_picker_title);
        LinearLayout root = (LinearLayout) title.getParent();
        mTime = new TimePicker(this);
        mRepeat = new TextView(this);
        mRepeat.setOnClickListener(v -> mPresenter.gotoOptionActivity());
        root.addView(mTime, 1);
        root.addView(mRepeat, 2);
        findViewById(R.id.scene_picker_next).setOnClickListener(v -> mPresenter.saveCondition());
        mPresenter = new ConditionTimerPresenter(this, this);
    }

    @Override
    public void updateTimeMode(TIME_MODE mode, boolean isAdd, String time) {
        mTime.setIs24HourView(mode == TIME_MODE.MODE_24);
        String[] hm = time == null ? new String[0] : time.split(":");
        if (hm.length == 2) {
            mTime.setHour(Integer.parseInt(hm[0].trim()));
            mTime.setMinute(Integer.parseInt(hm[1].trim()));
        }
    }

    @Override
    public void setRepeatShowTime(String mode) {
        mRepeat.setText(mode);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
