package com.tuya.smart.scene.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.presenter.GeoSelecPresenter;

/** A place condition: arriving at or leaving a place, then the place on the map. */
public class GeofenceSelectActivity extends BaseActivity {
    private static final String[] KINDS = {"enter", "exit"};

    private GeoSelecPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        mPresenter = new GeoSelecPresenter(this);
        ListView list = findViewById(R.id.scene_picker_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.ty_geofence_arrive_desc), getString(R.string.ty_geofence_leave_desc)}));
        list.setOnItemClickListener((parent, view, position, id) -> mPresenter.gotoGeofence(KINDS[position]));
        findViewById(R.id.scene_picker_next).setVisibility(android.view.View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
