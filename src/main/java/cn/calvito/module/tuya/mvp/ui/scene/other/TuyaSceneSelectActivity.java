package cn.calvito.module.tuya.mvp.ui.scene.other;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.scene.ListScreen;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeScene;

import com.tuya.smart.scene.model.action.SceneAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the scene that a scene's step runs ("ruleTrigger"), from the family's hand-run scenes;
 * an edited step ("SceneAction") keeps its id. The step goes back as "sceneTask".
 */
public class TuyaSceneSelectActivity extends ListScreen {
    private final List<LeScene> scenes = new ArrayList<>();
    private SceneAction editing;

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_scene_select);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        editing = (SceneAction) getIntent().getSerializableExtra("SceneAction");
        List<String> rows = new ArrayList<>();
        for (LeScene scene : FamilyManager2.getInstance().getCurrentFamily().getSceneData().getList()) {
            if (scene.getType() == 0) {
                scenes.add(scene);
                rows.add(scene.getName());
            }
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        LeScene scene = scenes.get(position);
        SceneAction action = editing != null ? editing : new SceneAction();
        action.setActionExecutor("ruleTrigger");
        action.setEntityId(String.valueOf(scene.getId()));
        action.setEntityName(scene.getName());
        setResult(RESULT_OK, new Intent().putExtra("sceneTask", action));
        finish();
    }
}
