package com.tuya.smart.scene.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.execute.ExecuteUtil;
import com.tuya.smart.scene.execute.model.ExecuteStatus;
import com.tuya.smart.scene.model.NormalScene;

/**
 * Runs a manual scene (SceneClickExecuteManager.EXTRA_EXECUTE_SCENE, the scene as JSON) through the
 * scene bundle's execution and shows how the run ended: sent, or its devices all offline or removed.
 */
public class MatrixSceneExecuteActivity extends BaseActivity {
    private TextView mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_execute);
        mStatus = findViewById(R.id.scene_execute_status);
        String json = getIntent().getStringExtra(SceneClickExecuteManager.EXTRA_EXECUTE_SCENE);
        SmartSceneBean sceneBean = JSON.parseObject(json, SmartSceneBean.class);
        ((TextView) findViewById(R.id.scene_execute_name)).setText(sceneBean.getName());
        mStatus.setText(R.string.ty_exe);
        ExecuteUtil.INSTANCE.executeManual(JSON.parseObject(json, NormalScene.class, Feature.SupportNonPublicField), new IResultCallback<ExecuteStatus>() {
            @Override
            public void onSuccess(ExecuteStatus status) {
                mStatus.setText(status == ExecuteStatus.EXECUTE_ALL_OFFLINE ? R.string.ty_smart_scene_all_device_offline
                        : status == ExecuteStatus.EXECUTE_ALL_REMOVE ? R.string.ty_smart_scene_all_device_abnor
                        : R.string.scene_execute_done);
            }

            @Override
            public void onError(String code, String error) {
                mStatus.setText(error);
            }
        });
    }
}
