package com.tuya.smart.list.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.utils.PadUtil;
import com.tuya.smart.list.ui.adapter.SceneInvalidDialogAdapter;
import com.tuya.smart.list.ui.listener.ISceneInvalidView;
import com.tuya.smart.list.ui.presenter.SceneInvalidListPresenter;
import com.tuya.smart.list.ui.weight.PadSceneUtil;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.utils.ToastUtil;

/**
 * The invalid scenes of a scene list (a device of theirs was removed), opened from the list's invalid row: their cards
 * (a tap opens the scene's editor to mend it), "delete all" (SceneInvalidListPresenter) and "close".
 */
public class SceneInvalidDialogActivity extends BaseActivity implements ISceneInvalidView {
    private static final String EXTRA_IS_MANUAL = "isManual";

    private SceneInvalidListPresenter mPresenter;
    private SceneInvalidDialogAdapter mAdapter;
    private boolean isManual;

    public static void launchSceneInvalidDialogActivity(Activity activity, boolean isManual) {
        activity.startActivity(new Intent(activity, SceneInvalidDialogActivity.class).putExtra(EXTRA_IS_MANUAL, isManual));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_invalid_dialog);
        isManual = getIntent().getBooleanExtra(EXTRA_IS_MANUAL, true);
        mPresenter = new SceneInvalidListPresenter(this, this);
        mAdapter = new SceneInvalidDialogAdapter(isManual, isManual ? mPresenter.getManualData() : mPresenter.getSmartData());
        boolean isPad = PadUtil.isPad();
        int oneClick = PadSceneUtil.getSpanCount(isPad, this, "homepage_scene_one_click_span_count");
        int auto = PadSceneUtil.getSpanCount(isPad, this, "homepage_scene_auto_card_span_count");
        mAdapter.setSpanCount(isPad, oneClick, auto, PadSceneUtil.getRecommendCardSpanCount(this, isPad));
        GridLayoutManager layoutManager = new GridLayoutManager(this, isManual ? oneClick : auto);
        layoutManager.setSpanSizeLookup(mAdapter.getSpanSizeLookup());
        RecyclerView list = findViewById(R.id.rv_scene_invalid);
        list.setLayoutManager(layoutManager);
        list.setAdapter(mAdapter);
        mAdapter.setListener(bean -> SceneClickExecuteManager.getInstance().onEditClick(this, bean, isManual ? 1 : 16, isManual));
        findViewById(R.id.scene_invalid_delete_all).setOnClickListener(v -> {
            if (mPresenter.checkHasDeletePermission(!isManual)) {
                mPresenter.deleteAll();
            }
        });
        findViewById(R.id.scene_invalid_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void showError(String mss) {
        ToastUtil.shortToast(this, mss);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void refreshData() {
        mAdapter.refreshData(isManual ? mPresenter.getManualData() : mPresenter.getSmartData());
    }
}
