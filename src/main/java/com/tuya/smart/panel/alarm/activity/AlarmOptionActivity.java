package com.tuya.smart.panel.alarm.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.alarm.R;
import com.tuya.smart.panel.alarm.adapter.AlarmOnOffAdapter;
import com.tuya.smart.panel.alarm.adapter.AlarmOptionAdapter;
import com.tuya.smart.panel.alarm.presenter.AlarmOnOffPresenter;
import com.tuya.smart.panel.alarm.presenter.AlarmOptionPresenter;
import com.tuya.smart.panel.alarm.presenter.ChooseDayPresenter;

/**
 * A timer's option list (extra mode: "mode_choose_day", the repeat days, or "mode_on_off", a data
 * point's values; extra_choose_day_mode: the current choice; extra_range_value: the values). Going
 * back hands the choice to the timer setting screen.
 */
public class AlarmOptionActivity extends AppCompatActivity {
    private AlarmOptionPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_alarm_option);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> mPresenter.goBack());
        ListView list = findViewById(R.id.lv_alarm_option);
        String option = getIntent().getStringExtra("extra_choose_day_mode");
        if ("mode_on_off".equals(getIntent().getStringExtra("mode"))) {
            AlarmOnOffPresenter presenter = new AlarmOnOffPresenter(this);
            presenter.setItemList(getIntent().getStringArrayListExtra("extra_range_value"));
            presenter.initOption(option);
            AlarmOnOffAdapter adapter = new AlarmOnOffAdapter(this, 0);
            list.setAdapter(adapter);
            presenter.updateAlarmAdapter(adapter);
            mPresenter = presenter;
        } else {
            toolbar.setTitle(R.string.clock_timer_repeat);
            mPresenter = new ChooseDayPresenter(this);
            mPresenter.initOption(option);
            AlarmOptionAdapter adapter = new AlarmOptionAdapter(this);
            list.setAdapter(adapter);
            mPresenter.updateAdapter(adapter);
        }
        mPresenter.initTitle(toolbar);
        list.setOnItemClickListener((parent, view, position, id) -> mPresenter.onItemClick(view, position));
    }

    @Override
    public void onBackPressed() {
        mPresenter.goBack();
    }
}
