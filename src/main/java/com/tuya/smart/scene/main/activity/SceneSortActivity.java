package com.tuya.smart.scene.main.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.main.presenter.SceneListPresenter;
import com.tuya.smart.scene.main.presenter.SceneSortPresenter;
import com.tuya.smart.scene.main.view.ISceneSortView;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The manual scenes or the automations of the home ("type", SceneListPresenter's TYPE_SCENE_*) in
 * their order: a tap moves a scene to the top, a long tap deletes it, done saves the order.
 */
public class SceneSortActivity extends BaseActivity implements ISceneSortView {
    private SceneSortPresenter mPresenter;
    private LinearLayout mList;
    private final List<SmartSceneBean> mScenes = new ArrayList<>();
    private SmartSceneBean mDeleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_sort);
        mList = findViewById(R.id.scene_sort_list);
        findViewById(R.id.scene_sort_done).setOnClickListener(v -> mPresenter.sortScene(mScenes));
        mPresenter = new SceneSortPresenter(this, this);
        mPresenter.getSceneList(getIntent().getIntExtra("type", SceneListPresenter.TYPE_SCENE_MANUAL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void updateData(List<SmartSceneBean> scenes) {
        mScenes.clear();
        mScenes.addAll(scenes);
        showScenes();
    }

    private void showScenes() {
        mList.removeAllViews();
        for (final SmartSceneBean scene : mScenes) {
            TextView row = new TextView(this);
            row.setText(scene.getName());
            row.setPadding(0, 16, 0, 16);
            row.setOnClickListener(v -> {
                mScenes.remove(scene);
                mScenes.add(0, scene);
                showScenes();
            });
            row.setOnLongClickListener(v -> {
                mDeleting = scene;
                mPresenter.deleteScene(scene);
                return true;
            });
            mList.addView(row);
        }
    }

    @Override
    public void removeSuc() {
        mScenes.remove(mDeleting);
        showScenes();
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.shortToast(this, resId);
    }
}
