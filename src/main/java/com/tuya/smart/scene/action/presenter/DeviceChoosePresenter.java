/*
 * Backs the device list used when picking a device for a scene action. The constructor reads
 * intent extras, creates a model bound to the presenter's handler and registers on the SDK event
 * bus; onDestroy undoes this. getDevList and getZigbeeDevList only ask the model, whose results
 * come back as messages to handleMessage, where the devices are sorted newest first and passed to
 * the view with the rooms. gotoActionActivity opens either a device's own panel or the action list
 * screen, forwarding the scene context. A page-close event finishes the activity.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.scene.action.activity.ActionCreateListActivity;
import com.tuya.smart.scene.action.model.DeviceChooseModel;
import com.tuya.smart.scene.action.model.IDeviceChooseModel;
import com.tuya.smart.scene.action.view.IDeviceChooseView;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;
import com.tuya.smart.scene.base.event.SceneFaceConditionsSendEvent;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.SceneFaceConditionsSendModel;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.ActivityUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DeviceChoosePresenter extends BasePresenter implements SceneFaceConditionsSendEvent, ScenePageCloseEvent {
    /**
     * Message codes the model uses to report the device list result to handleMessage.
     */
    public final static int WHAT_DEV_LIST_SUC = 0;
    public final static int WHAT_DEV_LIST_FAIL = 1;
    private IDeviceChooseModel mModel;
    private Activity mContext;
    /**
     * Forwarded to the next screen; it also lets preselected data points be passed regardless of
     * device capability.
     */
    private boolean isRnZigbee;
    private boolean isAllDevices;
    private IDeviceChooseView mView;
    private String mSceneId;
    private AbsSceneConditionService mSceneConditionService;

    public DeviceChoosePresenter(Context context, IDeviceChooseView view) {
        mContext = (Activity) context;
        // mHandler comes from BasePresenter; the model posts its results there, which routes them
        // to handleMessage.
        mModel = new DeviceChooseModel(context, mHandler);
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        isRnZigbee = mContext.getIntent().getBooleanExtra("isRNZigbee", false);
        isAllDevices = mContext.getIntent().getBooleanExtra("create_scene_is_all_devices", false);
        mView = view;
        // Must be paired with the unregister in onDestroy; otherwise this presenter keeps getting
        // events after its activity is gone.
        TuyaSdk.getEventBus().register(this);
        // The three condition-navigation methods below call this service directly.
        mSceneConditionService = (AbsSceneConditionService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneConditionService.class.getName());
    }


    public void getDevList(int type) {
        mModel.getDevList(type);
    }

    public void getZigbeeDevList(String devId) {
        mModel.getZigbeeDevList(devId);
    }

    @SuppressWarnings("unchecked")
    public void gotoActionActivity(String groupName, String clickGid, String roomName, boolean isGroup,
                                   long groupId) {
        // Maps a device id, or a group id written as a string, to the data points already chosen
        // for it.
        Map<String, List<String>> taskDpMap = (Map<String, List<String>>) mContext.getIntent()
                .getSerializableExtra("taskDevDp");
        Intent intent = new Intent(mContext, ActionCreateListActivity.class);

        // If no device bean is found for clickGid, the method does nothing, for groups as well.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(clickGid);
        if (deviceBean != null) {

            // Offline Zigbee sub-devices are blocked with a toast, except when the selection is a
            // group.
            if (deviceBean.isZigBeeSubDev() && !deviceBean.getIsOnline() && !isGroup) {
                ToastUtil.shortToast(mContext, R.string.scene_zigbee_offline);
                return;
            }
            // A non-empty panel UI id sends the user to the device's panel instead of the action
            // list.
            String panelUiid = mModel.getPanelUiid(clickGid);
            if (!TextUtils.isEmpty(panelUiid)) {
                AbsPanelCallerService panelCallerService = (AbsPanelCallerService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
                SceneDataModelManager.getInstance().saveSceneDevUiid(clickGid, panelUiid);
                if (!TextUtils.isEmpty(panelUiid)) {
                    try {
                        // The UI id is JSON whose "id" and "android_online" strings are joined as
                        // "id_android_online" into the product's UI info. Any failure here, such
                        // as a cast or null error, is only logged, and the panel is still opened.
                        JSONObject jo = JSON.parseObject(panelUiid);
                        String id = (String) jo.get("id");
                        String android_online = (String) jo.get("android_online");
                        UiInfo uiInfo = deviceBean.getProductBean().getUiInfo();
                        if (uiInfo != null) {
                            uiInfo.setUi(id + "_" + android_online);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If the panel caller service is missing, nothing is opened.
                if (panelCallerService != null) {
                    panelCallerService.goPanel(mContext, deviceBean);
                }
            } else {
                // Passes the scene context on so the action list screen can complete the same
                // scene and callback.
                intent.putExtra("devId", clickGid);
                intent.putExtra("extra_room_name", roomName);
                intent.putExtra("extra_is_group", isGroup);
                intent.putExtra("extra_group_id", groupId);
                intent.putExtra("extra_group_name", groupName);
                intent.putExtra("extra_scene_id", mSceneId);
                intent.putExtra("keyCallback",
                        mContext.getIntent().getStringExtra("keyCallback"));
                intent.putExtra("createSceneSourceType",
                        mContext.getIntent().getStringExtra("createSceneSourceType"));
                intent.putExtra("panelType",
                        mContext.getIntent().getIntExtra("panelType", 1));
                intent.putExtra("boundedPanel",
                        mContext.getIntent().getBooleanExtra("boundedPanel", false));
                // With a group, its numeric id is looked up as text, e.g. groupId 42 uses the key
                // "42".
                if (null != taskDpMap && (isRnZigbee || deviceBean.getProductBean().getCapability() == 8192)) {
                    List<String> selectDps;
                    if (isGroup) {
                        selectDps = taskDpMap.get("" + groupId);
                    } else {
                        selectDps = taskDpMap.get(clickGid);
                    }
                    // The extra is set only when the map has an entry for this device or group.
                    if (selectDps != null) {
                        intent.putExtra("extra_has_select_dps", (Serializable) selectDps);
                    }

                }
                intent.putExtra("isRNZigbee", isRnZigbee);
                intent.putExtra("create_scene_is_all_devices", isAllDevices);
                ActivityUtils.startActivity(mContext, intent, 0, false);
            }

        }
    }

    public void gotoConditionDevActionActivity(String bizCode, String id) {
        mSceneConditionService.openConditionDevActionActivity(mContext, bizCode, id, mSceneId);
    }

    public void gotoDoorRecoginition(String id) {
        mSceneConditionService.openDoorRecoginitionActivity(mContext, id, mSceneId);
    }

    public void gotoFaceDetectActivity(String id) {
        mSceneConditionService.openFaceDetectActivity(mContext, id, mSceneId);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Success carries a Result whose object is a map with "rooms" and "devices" entries.
        switch (msg.what) {
            case WHAT_DEV_LIST_SUC:
                Result result = (Result) msg.obj;
                Map<String, Object> result1 = (Map<String, Object>) result.getObj();
                List<String> rooms = (List<String>) result1.get("rooms");
                List<SceneDeviceBean> result2 = (List<SceneDeviceBean>) result1.get("devices");
                // Sorts the model's list in place by getTime, largest first, e.g. times 5 and 9
                // give the order 9, 5.
                Collections.sort(result2, new Comparator<SceneDeviceBean>() {
                    @Override
                    public int compare(SceneDeviceBean lhs, SceneDeviceBean rhs) {
                        return Long.compare(rhs.getTime(), lhs.getTime());
                    }
                });
                mView.updateData(rooms, result2);
                break;
            case WHAT_DEV_LIST_FAIL:
                result = (Result) msg.obj;
                // Shows the error code and message from the failed Result.
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                break;
        }

        // Every message, handled or not, is also passed to the base handler.
        return super.handleMessage(msg);
    }

    @Override
    public void onEvent(SceneFaceConditionsSendModel model) {
    }

    @Override
    public void onEvent(ScenePageCloseModel model) {
        // Another page asked scene pages to close, so this activity finishes.
        mContext.finish();
    }

    @Override
    public void onDestroy() {
        // Clears the model and activity, so no other method may be called after this.
        super.onDestroy();
        mModel = null;
        mContext = null;
        TuyaSdk.getEventBus().unregister(this);
    }


}
