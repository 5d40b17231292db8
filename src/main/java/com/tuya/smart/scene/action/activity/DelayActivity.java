package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.action.presenter.DelayPresenter;
import com.tuya.smart.scene.action.view.IDelayView;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.NumberPicker;

/** A delay action: hours, minutes and seconds on three pickers; "next" adds (or changes) the delay. */
public class DelayActivity extends BaseActivity implements IDelayView {
    private DelayPresenter mPresenter;
    private final NumberPicker[] mUnits = new NumberPicker[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        TextView title = findViewById(R.id.scene_picker_title);
        title.setText(R.string.ty_scene_dp_duration);
        LinearLayout root = (LinearLayout) title.getParent();
        for (int i = 0; i < 3; i++) {
            mUnits[i] = new NumberPicker(this);
            mUnits[i].setMaxValue(i == 0 ? 5 : 59);
            root.addView(mUnits[i], 1 + i);
        }
        findViewById(R.id.scene_picker_next).setOnClickListener(v ->
                mPresenter.saveDelay(mUnits[0].getValue(), mUnits[1].getValue(), mUnits[2].getValue()));
        mPresenter = new DelayPresenter(this, this);
        mPresenter.initData();
    }

    @Override
    public void showTime(int hour, int minute, int second) {
        mUnits[0].setValue(hour);
        mUnits[1].setValue(minute);
        mUnits[2].setValue(second);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
