package com.tuya.smart.scene.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.edit.api.SceneEditService;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a new scene (the scene tab's add button, SceneListPresenter.createSmart): tap to run, a
 * manual scene (one condition of type 99, as SceneBusinessManager.editScene builds it), or an
 * automation; each opens the scene editor and this screen closes.
 */
public class SmartCreateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_create);
        final SceneEditService service = MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        findViewById(R.id.scene_create_manual).setOnClickListener(v -> {
            SceneCondition manual = new SceneCondition();
            manual.setEntityType(99);
            List<SceneCondition> conditions = new ArrayList<>();
            conditions.add(manual);
            SmartSceneBean bean = new SmartSceneBean();
            bean.setConditions(conditions);
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(bean);
            service.gotoManulEditActivity(this, new Intent().putExtra("extra_isSmartCreate", true), 0);
            finish();
        });
        findViewById(R.id.scene_create_smart).setOnClickListener(v -> {
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(new SmartSceneBean());
            Bundle extras = new Bundle();
            extras.putBoolean("extra_isSmartCreate", true);
            service.gotoSmartAddActivity(this, extras, 0);
            finish();
        });
    }
}
