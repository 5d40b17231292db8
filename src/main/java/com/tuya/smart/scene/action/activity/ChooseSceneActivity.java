package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.action.presenter.ChooseSmartPresenter;
import com.tuya.smart.scene.action.view.IChooseSmartView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.biz.ui.R;

import java.util.ArrayList;
import java.util.List;

/** Picks the scenes an action runs (type 0: tap-to-run scenes) or switches (1: automations); "next" adds them. */
public class ChooseSceneActivity extends BaseActivity implements IChooseSmartView {
    private ChooseSmartPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        final int type = getIntent().getIntExtra("type", 0);
        mPresenter = new ChooseSmartPresenter(this, this);
        mPresenter.setSceneId(getIntent().getStringExtra("extra_scene_id"));
        mPresenter.setRouteCallbackKey(getIntent().getStringExtra("keyCallback"));
        final List<SmartSceneBean> scenes = mPresenter.getSmartList(type) == null
                ? new ArrayList<SmartSceneBean>() : mPresenter.getSmartList(type);
        List<String> names = new ArrayList<>();
        for (SmartSceneBean scene : scenes) {
            names.add(scene.getName());
        }
        final ListView list = findViewById(R.id.scene_picker_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.scene_picker_next).setOnClickListener(v -> {
            List<SmartSceneBean> chosen = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < scenes.size(); i++) {
                if (checked.get(i)) {
                    chosen.add(scenes.get(i));
                }
            }
            mPresenter.choose(chosen, false, type == 0 ? 1 : 2);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
