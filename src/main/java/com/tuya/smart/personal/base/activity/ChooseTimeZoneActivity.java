package com.tuya.smart.personal.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.personal.base.bean.TimezoneeBean;
import com.tuya.smart.personal.base.model.ITimeZoneInter;
import com.tuya.smart.personal.base.presenter.TimeZonePresenter;

import java.util.ArrayList;
import java.util.List;

/** The time zone choice of the personal info screen: the cloud's zones; a chosen one becomes the account's. */
public class ChooseTimeZoneActivity extends Activity implements ITimeZoneInter.ITimeZoneView {

    private final List<TimezoneeBean> mZones = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TimeZonePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> mPresenter.updateTimeZone(mZones.get(position).getTimezoneId()));
        setContentView(list);
        mPresenter = new TimeZonePresenter(this, this);
        mPresenter.requestTimeZone();
    }

    @Override
    public void updateItemList(List<TimezoneeBean> list) {
        mZones.clear();
        mZones.addAll(list);
        mAdapter.clear();
        for (TimezoneeBean zone : list) {
            mAdapter.add(zone.getDisplay());
        }
    }

    @Override
    public void updateTimeZoneSuccess(String timezoneId) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
