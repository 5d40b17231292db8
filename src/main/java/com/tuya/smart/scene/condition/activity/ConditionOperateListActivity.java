package com.tuya.smart.scene.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.bean.PlaceFacadeBean;
import com.tuya.smart.scene.action.view.IOperateListView;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.presenter.ConditionOperateListPresenter;
import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a condition's value: a list of values (bool, enum; the weather's kinds), or an operator and a
 * number; "next" saves the condition. A place (weather) shows above the list.
 */
public class ConditionOperateListActivity extends BaseActivity implements IOperateListView {
    private ConditionOperateListPresenter mPresenter;
    private final List<OperateBean> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTitle;
    private NumberPicker mOperators;
    private NumberPicker mNumbers;
    private String mCity;
    private OperateBean mChosen;
    private int mNumMin;
    private int mNumStep = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        mTitle = findViewById(R.id.scene_picker_title);
        ListView list = findViewById(R.id.scene_picker_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // the tapped value is the chosen one when the presenter reads the choice
            OperateBean row = mRows.get(position - list.getHeaderViewsCount());
            clearChoose();
            row.setChoose(true);
            mPresenter.onValueItemClick(row);
        });
        mOperators = new NumberPicker(this);
        mNumbers = new NumberPicker(this);
        findViewById(R.id.scene_picker_next).setOnClickListener(v -> mPresenter.saveOperationData());
        mPresenter = new ConditionOperateListPresenter(this, this);
        // a new condition's values show at once; an edited one's when its data point is loaded
        if (!mPresenter.isEditType()) {
            mPresenter.initView();
        }
    }

    @Override
    public void setBarTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void showChooseList(List<OperateBean> list) {
        mRows.clear();
        mRows.addAll(list);
        adapterNotify();
    }

    @Override
    public void showNumPicker(int max, int min, int step, int scale) {
        mNumMin = min;
        mNumStep = Math.max(step, 1);
        int count = (max - min) / mNumStep + 1;
        String[] shown = new String[count];
        for (int i = 0; i < count; i++) {
            shown[i] = BigDecimal.valueOf(min + (long) i * mNumStep, scale).toPlainString();
        }
        mNumbers.setMinValue(0);
        mNumbers.setMaxValue(count - 1);
        mNumbers.setDisplayedValues(shown);
        ((ListView) findViewById(R.id.scene_picker_list)).addHeaderView(mNumbers);
    }

    @Override
    public void setNumPikerDefaultValue(int value) {
        mNumbers.setValue((value - mNumMin) / mNumStep);
    }

    @Override
    public Object getChoose(boolean isValueType) {
        if (isValueType) {
            return mNumMin + mNumbers.getValue() * mNumStep;
        }
        for (OperateBean row : mRows) {
            if (row.isChoose()) {
                return row.getKey();
            }
        }
        return mChosen == null ? null : mChosen.getKey();
    }

    @Override
    public void showDpChanged() {
        ToastUtil.shortToast(this, getString(R.string.ty_scene_not_support_add_the_condition));
    }

    @Override
    public void showHumidityTip() {
    }

    @Override
    public void hideFinishMenu() {
        findViewById(R.id.scene_picker_next).setVisibility(View.GONE);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showOperateList(List<String> operators) {
        mOperators.setMinValue(0);
        mOperators.setMaxValue(operators.size() - 1);
        mOperators.setDisplayedValues(operators.toArray(new String[0]));
        ((ListView) findViewById(R.id.scene_picker_list)).addHeaderView(mOperators);
    }

    @Override
    public void setOperatePickerDefaultValue(int index) {
        mOperators.setValue(index);
    }

    @Override
    public int getOperater() {
        return mOperators.getValue();
    }

    @Override
    public void clearChoose() {
        for (OperateBean row : mRows) {
            row.setChoose(false);
        }
    }

    @Override
    public void setOperaBean(OperateBean bean) {
        mChosen = bean;
    }

    @Override
    public void adapterNotify() {
        mAdapter.clear();
        ListView list = findViewById(R.id.scene_picker_list);
        for (int i = 0; i < mRows.size(); i++) {
            OperateBean row = mRows.get(i);
            mAdapter.add(row.getSubTitle() == null ? row.getTitle() : row.getTitle() + ": " + row.getSubTitle());
            list.setItemChecked(i + list.getHeaderViewsCount(), row.isChoose());
        }
    }

    @Override
    public void showLocation() {
        mTitle.setText(mCity == null ? getString(R.string.ty_smart_scene_nocity) : mCity);
    }

    @Override
    public void showCurrentLocation() {
        mPresenter.getLocation();
    }

    @Override
    public void showGotoSetFamilyPosition() {
        mPresenter.gotoSelectLocation();
    }

    @Override
    public void showDurationView() {
    }

    @Override
    public void setLocationCityName(String city) {
        mCity = city;
        showLocation();
    }

    @Override
    public void setLocationCityName(PlaceFacadeBean bean) {
        setLocationCityName(bean == null ? null : bean.getCity());
    }

    /** Whether a weather condition still has no city. */
    public boolean isCityEmpty() {
        return android.text.TextUtils.isEmpty(mCity);
    }

    @Override
    public String getLocationCityName() {
        return mCity;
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
