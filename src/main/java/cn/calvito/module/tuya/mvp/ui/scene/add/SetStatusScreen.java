package cn.calvito.module.tuya.mvp.ui.scene.add;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.scene.ListScreen;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.commonbiz.bean.ClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Arrays;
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

    /** A device's switch: the data point its parsed schema names as the switch (as its home page card), else 1. */
    protected static String switchDp(DeviceBean device) {
        IDpParseBean sw = device == null ? null
                : new ClientParseBean(device.getProductBean(), device.getDps(), null).getSwitchDpParseBean();
        return sw == null ? "1" : sw.getDpId();
    }

    /** A step that switches a data point; it shows as the point's name on the device (its schema's, else its code) and what it is set to. */
    protected SceneAction step(String executor, String entityId, String name, DeviceBean device, String dpId, boolean on) {
        SceneAction action = new SceneAction();
        action.setActionExecutor(executor);
        action.setEntityId(entityId);
        action.setEntityName(name);
        Map<String, Object> property = new HashMap<>();
        property.put(dpId, on);
        action.setExecutorProperty(property);
        SchemaBean point = device == null ? null : device.getSchemaMap().get(dpId);
        String label = point == null ? dpId : TextUtils.isEmpty(point.getName()) ? point.getCode() : point.getName();
        Map<String, List<String>> display = new HashMap<>();
        display.put(entityId, Arrays.asList(label, getString(on ? R.string.tuya_scene_turn_on : R.string.tuya_scene_turn_off)));
        action.setActionDisplayNew(display);
        return action;
    }
}
