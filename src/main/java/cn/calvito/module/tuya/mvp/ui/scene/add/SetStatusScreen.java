package cn.calvito.module.tuya.mvp.ui.scene.add;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.scene.ListScreen;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets what the picked devices or groups do in the scene: switch on or off (their switch data point); one step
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

    /** A device's switch: its settable boolean data point whose code starts with "switch", the lowest id first; else 1. */
    protected static String switchDp(DeviceBean device) {
        String found = null;
        if (device != null && device.getSchemaMap() != null && device.getDps() != null) {
            for (SchemaBean schema : device.getSchemaMap().values()) {
                String id = schema.getId();
                if (schema.getCode() != null && schema.getCode().startsWith("switch") && !"ro".equals(schema.getMode())
                        && device.getDps().get(id) instanceof Boolean
                        && (found == null || id.length() < found.length()
                                || id.length() == found.length() && id.compareTo(found) < 0)) {
                    found = id;
                }
            }
        }
        return found == null ? "1" : found;
    }

    protected static SceneAction step(String executor, String entityId, String name, String dpId, boolean on) {
        SceneAction action = new SceneAction();
        action.setActionExecutor(executor);
        action.setEntityId(entityId);
        action.setEntityName(name);
        Map<String, Object> property = new HashMap<>();
        property.put(dpId, on);
        action.setExecutorProperty(property);
        Map<String, List<String>> display = new HashMap<>();
        display.put(entityId, Collections.singletonList(dpId));
        action.setActionDisplayNew(display);
        return action;
    }
}
