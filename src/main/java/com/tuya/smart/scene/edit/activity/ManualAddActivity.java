package com.tuya.smart.scene.edit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.edit.presenter.BaseScenePresenter;
import com.tuya.smart.scene.edit.presenter.SceneCreatePresenter;
import com.tuya.smart.scene.edit.presenter.SceneEditPresenter;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * The scene editor (written from its presenters' calls): the scene's name, its conditions ("if"),
 * its actions ("then": a tap edits an action, a long tap removes it), adding a device action,
 * saving, and the name, look and delete screen. A new scene is edited by SceneCreatePresenter; the
 * scene being edited (SceneDataModelManager's current edit bean, EXTRA_IS_EDIT) by
 * SceneEditPresenter. This screen edits manual scenes; SmartAddActivity automations.
 */
public class ManualAddActivity extends BaseActivity implements ISceneEditView {
    public static final String EXTRA_IS_EDIT = "extra_is_edit";
    private static final int REQUEST_EXTENSION_INFO = 1;

    protected BaseScenePresenter mPresenter;
    private EditText mName;
    private TextView mTip;
    private LinearLayout mConditions;
    private LinearLayout mTasks;
    private boolean hasClickOnce;
    private static final int[] CONDITION_KINDS = {1, 6, 3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_edit);
        mName = findViewById(R.id.scene_edit_name);
        mTip = findViewById(R.id.scene_edit_tip);
        mConditions = findViewById(R.id.scene_edit_conditions);
        mTasks = findViewById(R.id.scene_edit_tasks);
        findViewById(R.id.scene_edit_manual).setOnClickListener(v -> mPresenter.addSceneCondition(99));
        // a condition of a kind: a device's state (entity type 1), a schedule (6), the weather (3)
        findViewById(R.id.scene_edit_add_condition).setOnClickListener(v -> FamilyDialogUtils.showBottomChooseDialog(this,
                getResources().getStringArray(R.array.scene_condition_kinds), index -> mPresenter.addSceneCondition(CONDITION_KINDS[index])));
        findViewById(R.id.scene_edit_add_task).setOnClickListener(v -> mPresenter.gotoZigbeeDeivce());
        findViewById(R.id.scene_edit_more).setOnClickListener(v -> gotoExtensionInfo());
        findViewById(R.id.scene_edit_save).setOnClickListener(v -> {
            if (!hasClickOnce) {
                hasClickOnce = true;
                mPresenter.saveScene();
            }
        });
        mPresenter = isEditPage() ? new SceneEditPresenter(this, this) : new SceneCreatePresenter(this, this);
        mPresenter.preloadSceneData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXTENSION_INFO && resultCode == RESULT_OK) {
            mPresenter.updateExtentionInfo(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /** The page type the statistics and the name screen tell apart: 1 a manual scene, 3 an automation. */
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isEditPage() {
        return getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
    }

    @Override
    public String getSceneName() {
        return mName.getText().toString();
    }

    @Override
    public void showSceneName(String name) {
        mName.setText(name);
    }

    @Override
    public void updateConditionList(List<SceneCondition> conditions) {
        mConditions.removeAllViews();
        for (SceneCondition condition : conditions) {
            String text = condition.getEntityType() == 99 ? getString(R.string.scene_edit_manual) : SceneUtil.titleGeneral(this, condition, null);
            mConditions.addView(row(text));
        }
    }

    @Override
    public void updateConditionType(int type) {
        // one row list: any condition (1) and all conditions (2) read the same
    }

    @Override
    public void updateTaskList(List<SceneTask> tasks) {
        mTasks.removeAllViews();
        for (int i = 0; i < tasks.size(); i++) {
            final SceneTask task = tasks.get(i);
            final int position = i;
            TextView row = row(SceneUtil.titleGeneral(this, null, task));
            row.setOnClickListener(v -> mPresenter.editTask(task, position, position));
            row.setOnLongClickListener(v -> {
                mPresenter.deleteTask(task, position);
                return true;
            });
            mTasks.addView(row);
        }
    }

    private TextView row(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(0, 16, 0, 16);
        return row;
    }

    @Override
    public void updateEffectivePeriod() {
        // the effective period is set on its own screen, which this editor does not show
    }

    @Override
    public void needShowUpdateTips(boolean show) {
        if (show) showTip(R.string.scene_edit_update_tip);
    }

    @Override
    public void showManualTips() {
        showTip(R.string.scene_edit_manual_tip);
    }

    @Override
    public void showSmartTips() {
        showTip(R.string.scene_edit_smart_tip);
    }

    private void showTip(int text) {
        mTip.setText(text);
        mTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHasClickOnce(boolean clicked) {
        hasClickOnce = clicked;
    }

    @Override
    public void showAttentionToast(String text) {
        ToastUtil.shortToast(this, text);
    }

    /** A scene without a name gets one on the name screen; the presenter saves on its return. */
    @Override
    public void feedBackCheckName(boolean isManual) {
        gotoExtensionInfo();
    }

    private void gotoExtensionInfo() {
        mPresenter.setSceneName(getSceneName());
        mPresenter.gotoSceneExtensionInfoActivity(REQUEST_EXTENSION_INFO);
    }

    @Override
    public void showBottomSave() {
        findViewById(R.id.scene_edit_save).setVisibility(View.VISIBLE);
    }

    @Override
    public void showNumLimitView(boolean isManual) {
        hasClickOnce = false;
        ToastUtil.shortToast(this, isManual ? R.string.ty_scene_touch_max_count_limit : R.string.ty_scene_auto_max_count_limit);
    }

    /** A new automation is saved switched off: turn it on now, or leave it off. */
    @Override
    public void showEnableDialog(final String sceneId) {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.scene_edit_enable_tip), new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                mPresenter.enableSmart(sceneId);
                mPresenter.onlyBack(null, 1);
            }

            @Override
            public void onCancelClick() {
                mPresenter.onlyBack(null, 1);
            }
        });
    }

    @Override
    public void hideZigeeCondition() {
        findViewById(R.id.scene_edit_manual).setVisibility(View.GONE);
    }

    @Override
    public void showZigbeeValidateView() {
        ProgressUtils.showLoadingViewFullPage(this);
    }

    @Override
    public void showDeleteZigbeeValidateView() {
        ProgressUtils.showLoadingViewFullPage(this);
    }

    @Override
    public void hideZigbeeView(Map<String, List<Integer>> validMap) {
        hideLoadingDialog();
    }

    @Override
    public void hideZigbeeViewDelete(Map<String, List<Integer>> validMap) {
        hideLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        ProgressUtils.hideLoadingViewFullPage();
    }

    @Override
    public void preloadSceneDataSuccess() {
        mPresenter.initView();
    }

    @Override
    public void preloadSceneDataFailed(String error) {
        ToastUtil.shortToast(this, error);
        finish();
    }
}
