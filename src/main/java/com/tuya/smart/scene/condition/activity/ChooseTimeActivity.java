package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.presenter.ChooseTimePresenter;
import com.tuya.smart.scene.condition.view.IChooseTimeView;
import com.tuya.smart.uispecs.component.NumberPicker;

import java.util.List;

/** A duration or count-down condition: an operator, then hours, minutes and seconds; "next" saves it. */
public class ChooseTimeActivity extends BaseActivity implements IChooseTimeView {
    private ChooseTimePresenter mPresenter;
    private TextView mTitle;
    private NumberPicker mOperators;
    private final NumberPicker[] mUnits = new NumberPicker[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        mTitle = findViewById(R.id.scene_picker_title);
        LinearLayout root = (LinearLayout) mTitle.getParent();
        mOperators = new NumberPicker(this);
        root.addView(mOperators, 1);
        for (int i = 0; i < 3; i++) {
            mUnits[i] = new NumberPicker(this);
            mUnits[i].setMaxValue(i == 0 ? 23 : 59);
            root.addView(mUnits[i], 2 + i);
        }
        findViewById(R.id.scene_picker_next).setOnClickListener(v ->
                mPresenter.saveData(mUnits[0].getValue() * 3600L + mUnits[1].getValue() * 60L + mUnits[2].getValue()));
        mPresenter = new ChooseTimePresenter(this, this);
        mPresenter.getData();
    }

    @Override
    public void showTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void showOperators(String choosedOperator, List<String> operators) {
        mOperators.setMinValue(0);
        mOperators.setMaxValue(Math.max(0, operators.size() - 1));
        mOperators.setDisplayedValues(operators.toArray(new String[0]));
        mOperators.setValue(Math.max(0, operators.indexOf(choosedOperator)));
    }

    @Override
    public int getChooseOperator() {
        return mOperators.getValue();
    }

    @Override
    public void showHMNumberPicker(long maxSeconds, long currentSeconds) {
        show(maxSeconds, currentSeconds);
        mUnits[2].setEnabled(false);
    }

    @Override
    public void showHMSNumberPicker(long maxSeconds, long currentSeconds) {
        show(maxSeconds, currentSeconds);
    }

    @Override
    public void showMSNumberPicker(long maxSeconds, long currentSeconds) {
        show(maxSeconds, currentSeconds);
        mUnits[0].setEnabled(false);
    }

    private void show(long maxSeconds, long currentSeconds) {
        mUnits[0].setMaxValue((int) Math.min(23, maxSeconds / 3600));
        mUnits[0].setValue((int) (currentSeconds / 3600));
        mUnits[1].setValue((int) (currentSeconds % 3600 / 60));
        mUnits[2].setValue((int) (currentSeconds % 60));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
