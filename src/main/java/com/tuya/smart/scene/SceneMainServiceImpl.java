package com.tuya.smart.scene;

import com.tuya.smart.android.common.utils.L;
import android.app.AlertDialog;
import android.content.Context;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.api.SceneMainService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a manual scene on its run screen (SceneClickExecuteManager.showExecuteDialog), and lists the
 * devices of a scene that are offline.
 */
public class SceneMainServiceImpl extends SceneMainService {

    @Override
    public void executeScene(SmartSceneBean sceneBean, Context context) {
        SceneClickExecuteManager.getInstance().showExecuteDialog(context, sceneBean);
    }

    @Override
    public String getSceneExecuteActivity() {
        return MatrixSceneExecuteActivity.class.getName();
    }

    @Override
    public void showFragment(Context context, SmartSceneBean sceneBean) {
        List<String> offline = new ArrayList<>();
        if (sceneBean.getActions() != null) {
            for (SceneTask task : sceneBean.getActions()) {
                DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (device != null && !device.getIsOnline()) offline.add(device.getName());
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.ty_scene_view_offline_device)
                .setItems(offline.toArray(new String[0]), null)
                .setPositiveButton(R.string.got_it, null)
                .show();
    }

    /** The run statistics are a statistics service, not rebuilt here: the result goes to the log. */
    @Override
    public void analysisExecute(String sceneId, SceneTask task, Context context, String kind, boolean success, String channel) {
        L.i("SceneMainService", "scene " + sceneId + ": " + kind + " action " + task.getEntityId() + " over " + channel
                + (success ? " done" : " failed"));
    }
}
