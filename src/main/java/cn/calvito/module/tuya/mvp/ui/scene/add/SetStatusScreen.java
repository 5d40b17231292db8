package cn.calvito.module.tuya.mvp.ui.scene.add;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.scene.ListScreen;

import com.tuya.smart.scene.model.action.SceneAction;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets what the picked devices or groups do in the scene: switch on or off (data point 1); one step
 * a device or group goes into the draft, and the editor takes the draft.
 */
public abstract class SetStatusScreen extends ListScreen {

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_scene_set_status);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        showRows(Arrays.asList(getString(R.string.tuya_scene_turn_on), getString(R.string.tuya_scene_turn_off)));
    }

    @Override
    protected void onRowClick(int position) {
        addSteps(position == 0);
        setResult(RESULT_OK);
        finish();
    }

    protected abstract void addSteps(boolean on);

    protected static SceneAction step(String executor, String entityId, String name, boolean on) {
        SceneAction action = new SceneAction();
        action.setActionExecutor(executor);
        action.setEntityId(entityId);
        action.setEntityName(name);
        Map<String, Object> property = new HashMap<>();
        property.put("1", on);
        action.setExecutorProperty(property);
        Map<String, List<String>> display = new HashMap<>();
        display.put(entityId, Collections.singletonList("1"));
        action.setActionDisplayNew(display);
        return action;
    }
}
