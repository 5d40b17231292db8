/*
 * Confirms the functions chosen for a device or group and hands the resulting scene tasks back.
 * With no "keyCallback" extra on the intent, the tasks are written into the scene data manager.
 * Otherwise they are serialized to JSON, each given its device or group icon URL, and passed to
 * the scene route service. Both paths then close the page.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;

import java.util.List;

public class ActionCreateListPresenter extends ActListPresenter {

    public ActionCreateListPresenter(Activity activity, IFuncListView functionListView) {
        super(activity, functionListView);
    }

    @Override
    public void initList() {
        // A group is requested by its numeric id turned into a string, and a device by its device
        // id.
        if (isGroup)
            mModel.requestActionList(String.valueOf(groupId), mSceneTask);
        else
            mModel.requestActionList(mDevId, mSceneTask);
    }

    @Override
    public void onTaskClick() {
        List<SceneTask> taskList = getActionData();
        // An empty selection shows a warning toast and keeps the page open.
        if (taskList.isEmpty()) {
            TYToast.showIcon(mContext, mContext.getString(R.string.ty_scene_please_select_function), ToastIcon.ATTENTION);
            return;
        }
        if (TextUtils.isEmpty(mContext.getIntent().getStringExtra("keyCallback"))) {
            internalCallback(taskList);
        } else {
            routeCallback(taskList);
        }
    }

    private void internalCallback(List<SceneTask> taskList) {
        for (SceneTask sceneTask : taskList) {
            // In edit mode each task replaces the one identified by mTempId; otherwise it is
            // appended. One update event is sent per task, flagged true only for creation.
            if (isEdit()) {
                SceneDataModelManager.getInstance().sceneTaskUpdate(mSceneId, sceneTask, mTempId);
                SceneEventSender.updateSceneTask(-1, false);
            } else {
                SceneDataModelManager.getInstance().sceneTaskCreate(mSceneId, sceneTask);
                SceneEventSender.updateSceneTask(-1, true);
            }
        }

        backActivity();
    }

    private void routeCallback(List<SceneTask> taskList) {
        AbsSceneRouteService service = MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
        // With no registered route service the callback is skipped, but the page still closes.
        if (service != null) {
            service.callbackSuccess(mContext.getIntent(), getJSONTaskArrayWithDeviceInfo(taskList));
        }
        backActivity();
    }


    private String getJSONTaskArrayWithDeviceInfo(List<SceneTask> taskList) {
        // Round-tripping through JSON gives mutable objects, so iconUrl can be added without
        // touching SceneTask.
        JSONArray array = JSON.parseArray(JSON.toJSONString(taskList));
        for(int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            String entityId = jsonObject.getString("entityId");
            String actionExecutor = jsonObject.getString("actionExecutor");
            // Tasks with no entityId get no iconUrl field; a deviceGroupDpIssue executor marks the
            // entity as a group.
            if (!TextUtils.isEmpty(entityId)) {
                jsonObject.put("iconUrl", getDeviceIconUrl(entityId, TextUtils.equals("deviceGroupDpIssue", actionExecutor)));
            }
        }

        return array.toJSONString();
    }


    /**
     * Returns an empty string when no bean or icon is found. A group uses its own icon and falls
     * back to its first device's icon.
     */
    private String getDeviceIconUrl(String devIid, boolean isGroup) {
        String iconUrl = "";
        if (isGroup) {
            // For groups the id must be a decimal number, since Long.parseLong throws otherwise.
            GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(devIid));
            if (null != group) {
                if (!TextUtils.isEmpty(group.getIconUrl())) {
                    iconUrl = group.getIconUrl();
                } else {
                    List<DeviceBean> deviceList = group.getDeviceBeans();
                    if (deviceList != null && deviceList.size() > 0) {
                        DeviceBean deviceBean = deviceList.get(0);
                        if (deviceBean != null) {
                            iconUrl = deviceBean.getIconUrl();
                        }
                    }
                }
            }
        } else {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devIid);
            if (null != deviceBean) {
                iconUrl = deviceBean.getIconUrl();
            }
        }

        return iconUrl;
    }


}
