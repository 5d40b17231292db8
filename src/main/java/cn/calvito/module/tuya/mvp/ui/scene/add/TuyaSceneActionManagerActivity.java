package cn.calvito.module.tuya.mvp.ui.scene.add;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.scene.ListScreen;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tuya.smart.scene.model.action.SceneAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene's steps (the draft's actions) to tidy: a tap offers to remove a step or move it up;
 * "done" hands the draft back to the scene editor.
 */
public class TuyaSceneActionManagerActivity extends ListScreen {

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_scene_actions);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refresh();
        setRightTextViewText(getString(R.string.tuya_group_save), v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    private void refresh() {
        List<String> rows = new ArrayList<>();
        for (SceneAction action : SceneDraft.getInstance().getActions()) {
            rows.add(action.getEntityName() != null ? action.getEntityName() : action.getActionExecutor());
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        List<SceneAction> actions = SceneDraft.getInstance().getActions();
        new MaterialDialog.Builder(this).items(getString(R.string.tuya_scene_action_remove), getString(R.string.tuya_scene_action_up))
                .itemsCallback((dialog, view, which, text) -> {
                    if (which == 0) {
                        actions.remove(position);
                    } else if (position > 0) {
                        actions.add(position - 1, actions.remove(position));
                    }
                    refresh();
                }).show();
    }
}
