package com.tuya.smart.scene.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.base.bean.ShowValueBean;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.presenter.ConditionValueOperatorPresenter;
import com.tuya.smart.scene.condition.view.IConditionValueOperatorView;
import com.tuya.smart.uispecs.component.NumberPicker;

import java.math.BigDecimal;
import java.util.List;

/**
 * Picks a value condition's operator ("<", "==", ">") and value on two pickers; "next" saves it.
 * A weather condition shows its city above them.
 */
public class ConditionValueOperatorActivity extends BaseActivity implements IConditionValueOperatorView {
    private ConditionValueOperatorPresenter mPresenter;
    private TextView mTitle;
    private TextView mCity;
    private NumberPicker mOperators;
    private NumberPicker mValues;
    private int mStep = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        mTitle = findViewById(R.id.scene_picker_title);
        mCity = new TextView(this);
        mOperators = new NumberPicker(this);
        mValues = new NumberPicker(this);
        LinearLayout root = (LinearLayout) mTitle.getParent();
        root.addView(mCity, 1);
        root.addView(mOperators, 2);
        root.addView(mValues, 3);
        findViewById(R.id.scene_picker_next).setOnClickListener(v ->
                mPresenter.saveCondition(mOperators.getValue(), mValues.getValue() * mStep));
        mPresenter = new ConditionValueOperatorPresenter(this, this);
        mPresenter.initData();
    }

    @Override
    public void setToolBarTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void showOperatorsView(List<String> operators, String choosedOperator) {
        mOperators.setMinValue(0);
        mOperators.setMaxValue(operators.size() - 1);
        mOperators.setDisplayedValues(operators.toArray(new String[0]));
        int index = operators.indexOf(choosedOperator);
        mOperators.setValue(Math.max(0, index));
    }

    @Override
    public void showValueTypeView(ShowValueBean bean) {
        mStep = Math.max(1, bean.getStep());
        mValues.setMinValue(bean.getMinValue() / mStep);
        mValues.setMaxValue(bean.getMaxValue() / mStep);
        // each step's value shown with the data point's scale, e.g. 15 at scale 1 as "1.5"
        String[] shown = new String[mValues.getMaxValue() - mValues.getMinValue() + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = BigDecimal.valueOf((mValues.getMinValue() + i) * (long) mStep, bean.getScale()).toPlainString();
        }
        mValues.setDisplayedValues(shown);
        mValues.setValue(bean.getCurrentValue() / mStep);
    }

    @Override
    public void showDisplayDataView(boolean celsius) {
    }

    @Override
    public void showLocationView() {
        mCity.setText(R.string.ty_smart_scene_nocity);
    }

    @Override
    public void showCurrentLocation() {
        mPresenter.getLocation();
    }

    @Override
    public void showGotoSetFamilyPosition() {
        mPresenter.setFamilyPosition();
    }

    @Override
    public void setLocationCityName(String city) {
        mCity.setText(city);
    }

    @Override
    public String getLocalTextName() {
        CharSequence city = mCity.getText();
        return city == null || getString(R.string.ty_smart_scene_nocity).contentEquals(city) ? "" : city.toString();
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
