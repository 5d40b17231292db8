package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.bean.PlaceFacadeBean;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.presenter.PlaceChoosePresenter;
import com.tuya.smart.scene.condition.view.IPlaceChooseView;

import java.util.ArrayList;
import java.util.List;

/** The city picker of weather conditions: the phone's city on top ("next" picks it), then the list. */
public class PlaceChooseActivity extends BaseActivity implements IPlaceChooseView {
    private PlaceChoosePresenter mPresenter;
    private final List<PlaceFacadeBean> mPlaces = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        mTitle = findViewById(R.id.scene_picker_title);
        mTitle.setText(R.string.ty_smart_scene_nocity);
        ListView list = findViewById(R.id.scene_picker_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> mPresenter.onItemClick(mPlaces.get(position)));
        findViewById(R.id.scene_picker_next).setOnClickListener(v -> mPresenter.onLocationLocal());
        mPresenter = new PlaceChoosePresenter(this, this);
        mPresenter.getData();
    }

    @Override
    public void updatePlaceList(List<PlaceFacadeBean> places) {
        mPlaces.clear();
        mPlaces.addAll(places);
        mAdapter.clear();
        for (PlaceFacadeBean place : places) {
            mAdapter.add(place.getCity());
        }
    }

    @Override
    public void setLocationCityName(PlaceFacadeBean bean) {
        mTitle.setText(bean == null ? getString(R.string.can_not_locate) : bean.getCity());
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        mPresenter.onBack();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
