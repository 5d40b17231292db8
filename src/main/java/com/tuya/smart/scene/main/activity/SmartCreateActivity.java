package com.tuya.smart.scene.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.business.extensions.ConditionExtensionKt;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.presenter.SmartCreataPresenter;
import com.tuya.smart.scene.main.view.ISmartCreateView;
import com.tuya.smart.scene.model.condition.ConditionItem;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

/**
 * Starts a new scene (the scene tab's add button, SceneListPresenter.createSmart) through
 * SmartCreataPresenter: tap to run (a condition of type 99), or one of the condition kinds of
 * ConditionExtension's table, whose picker adds the condition; the new scene's editor then opens and this
 * screen closes. "Automation" opens the editor with no condition yet. Face and door-lock kinds show
 * when the cloud's condition list has them; a place needs the geofence support flag.
 */
public class SmartCreateActivity extends BaseActivity implements ISmartCreateView {
    private SmartCreataPresenter mPresenter;
    private LinearLayout mKinds;
    private boolean mShowFace;
    private boolean mShowDoor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_create);
        mKinds = findViewById(R.id.scene_create_conditions);
        mPresenter = new SmartCreataPresenter(this, this);
        findViewById(R.id.scene_create_manual).setOnClickListener(v -> mPresenter.saveManualCondition());
        findViewById(R.id.scene_create_smart).setOnClickListener(v -> {
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(new SmartSceneBean());
            Bundle extras = new Bundle();
            extras.putBoolean("extra_isSmartCreate", true);
            editService().gotoSmartAddActivity(this, extras, 0);
            finish();
        });
        showKinds();
    }

    private SceneEditService editService() {
        return MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
    }

    private void showKinds() {
        mKinds.removeAllViews();
        boolean geofence = getResources().getBoolean(com.tuya.smart.scene.biz.api.R.bool.is_geofence_support);
        for (ConditionItem item : ConditionExtensionKt.getConstructConditionMap().values()) {
            int type = item.getType();
            if (type == 99 || (type == 10 && !geofence) || (type == 9 && !mShowFace) || (type == 11 && !mShowDoor)) {
                continue;
            }
            Button row = new Button(this);
            row.setText(getString(item.getNameRes()) + "\n" + getString(item.getTipRes()));
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            row.setTag(type);
            row.setOnClickListener(v -> mPresenter.gotoConditionActivity(type));
            mKinds.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The scene being made has its first condition: its editor takes over (a manual one for tap to run). */
    @Override
    public void showConditionView() {
        if (isFinishing()) {
            return;
        }
        SmartSceneBean bean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        List<SceneCondition> conditions = bean == null ? null : bean.getConditions();
        boolean manual = conditions != null && !conditions.isEmpty() && conditions.get(0).getEntityType() == 99;
        Intent intent = new Intent().putExtra("extra_isSmartCreate", true);
        if (manual) {
            editService().gotoManulEditActivity(this, intent, 0);
        } else {
            editService().gotoSmartAddActivity(this, intent.getExtras(), 0);
        }
        finish();
    }

    @Override
    public void showExceedManualNumLimitView() {
        FamilyDialogUtils.showConfirmDialog(this, "", getString(R.string.ty_scene_touch_max_count_limit), getString(R.string.ty_smart_scene_pop_know), null);
    }

    @Override
    public void showExceedSceneNumLimitView() {
        FamilyDialogUtils.showConfirmDialog(this, "", getString(R.string.ty_scene_auto_max_count_limit), getString(R.string.ty_smart_scene_pop_know), null);
    }

    @Override
    public void showFaceDetectAndDoorReconition(boolean showFaceDetect, boolean showDoorRecognition) {
        mShowFace = showFaceDetect;
        mShowDoor = showDoorRecognition;
        showKinds();
    }

    @Override
    public void updateRecommendedScenes() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
