/*
 * Model for the scene sorting and deletion screen: it sends a new scene order to the home SDK and
 * deletes scenes, answering through resultSuccess or resultError with codes 1500 to 1503. Before a
 * cloud delete of a manual scene, actions on ZigBee sub-devices are also removed from the local
 * ZigBee scene, and an offline such device with a local task stops the delete with a dialog.
 * onDestroy tears down the shared SceneZigbeeManager.
 */
package com.tuya.smart.scene.main.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneSortModel extends BaseModel implements ISceneSortModel {

    public SceneSortModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Ids are sent in the order of the given list. Success is code 1500; failure is 1501 with the
     * SDK's code and message.
     */
    @Override
    public void sortScene(List<SmartSceneBean> sceneBeans) {
        List<String> sceneIds = new ArrayList<>();
        for (SmartSceneBean sceneBean : sceneBeans) {
            sceneIds.add(sceneBean.getId());
        }
        TuyaHomeSdk.getSceneManagerInstance().sortSceneList(SceneUtil.getHomeId(), sceneIds, new IResultCallback() {
            @Override
            public void onSuccess() {
                resultSuccess(1500, "");
            }

            @Override
            public void onError(String code, String error) {
                resultError(1501, code, error);
            }
        });
    }

    @Override
    public void onDestroy() {
        SceneZigbeeManager.onDestroy();
    }

    @Override
    public void deleteScene(final SmartSceneBean bean) {

        List<SceneTask> sceneTasks = bean.getActions();
        List<SceneCondition> sceneConditions = bean.getConditions();
        // Only non-local scenes that are manual and have actions get the ZigBee check; other
        // scenes go straight to the cloud delete.
        if (!bean.isLocalLinkage() && null != sceneTasks && !sceneTasks.isEmpty() && SceneConditionManager.getInstance().isManual(sceneConditions)) {
            boolean isZigBeeSub = false;
            for (SceneTask action : sceneTasks) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(action.getEntityId());
                if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
                    isZigBeeSub = true;
                    // The first offline sub-device with a local task shows a dialog and returns,
                    // so neither the ZigBee removal nor the cloud delete runs.
                    if (!deviceBean.getIsOnline() && SceneUtil.isLocalSceneTask(action)) {
                        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, "", mContext.getString(R.string.scene_zigbee_offline));
                        return;
                    }
                }
            }
            if (isZigBeeSub) {
                zigbeeAllDelete(bean.getActions());
            }
        }

        TuyaHomeSdk.newSceneInstance(bean.getId()).deleteScene(new IResultCallback() {
            @Override
            public void onSuccess() {
                SceneDataModelManager.getInstance().removeScene(bean.getId());
                resultSuccess(1502, "");
            }

            @Override
            public void onError(String code, String error) {
                // NOT_EXISTS means the server no longer has the scene, so it is removed locally
                // and reported as success with 1502, like a normal delete.
                if (TextUtils.equals("NOT_EXISTS", code)) {
                    SceneDataModelManager.getInstance().removeScene(bean.getId());
                    resultSuccess(1502, "");
                } else {
                    resultError(1503, code, error);
                }
            }
        });

    }

    /**
     * Copies the actions into a new list, passes it as the second list to SceneZigbeeManager.init
     * with an empty first list, then starts local scene config; the callback only logs how many
     * tasks came back.
     */
    public void zigbeeAllDelete(List<SceneTask> actions) {
        List<SceneTask> zigbeeDeleTask = new ArrayList<>();
        zigbeeDeleTask.addAll(actions);
        SceneZigbeeManager.init(new ArrayList<>(), zigbeeDeleTask);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> sceneTasks, Map<String, Integer> successZigbeeList) {
                L.i("HHHHH", sceneTasks != null ? "zigbee delete size:" + sceneTasks.size() : "zigbee delete size 0");
            }
        });
    }
}
