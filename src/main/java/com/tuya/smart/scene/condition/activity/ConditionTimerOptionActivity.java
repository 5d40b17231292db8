package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.adapter.TimerOptionAdapter;
import com.tuya.smart.scene.condition.presenter.ConditionTimerOptionPresenter;

/** The repeat days of a timer condition or an effective period: a tap ticks a day, back answers the days. */
public class ConditionTimerOptionActivity extends BaseActivity {
    public static final String EXTRA_OPTION = "extra_choose_day_mode";

    private ConditionTimerOptionPresenter mPresenter;
    private TimerOptionAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        ((TextView) findViewById(R.id.scene_picker_title)).setText(R.string.scene_choose_value);
        mPresenter = new ConditionTimerOptionPresenter(this);
        String option = getIntent().getStringExtra(EXTRA_OPTION);
        mPresenter.initOption(option == null ? "0000000" : option);
        mAdapter = new TimerOptionAdapter(this);
        ListView list = findViewById(R.id.scene_picker_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            mPresenter.onItemClick(view, position);
            mPresenter.updateAdapter(mAdapter);
        });
        mPresenter.updateAdapter(mAdapter);
        findViewById(R.id.scene_picker_next).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        mPresenter.back();
        super.onBackPressed();
    }
}
