/*
 * Presenter for one device's (or group's) scene screen: it loads that ID's manual and automation
 * scenes, shows them through the view, and handles clicks, toggles and results coming back from
 * the edit screens. getDevData fetches the lists through the data-model manager. Its success
 * callback stores both lists and posts WHAT_MESSAGE_DATA_SUC, and handleMessage then fills the two
 * recyclers or shows the empty page. getDevName sets idError when the ID matches nothing, and
 * after that getDevData shows the empty page instead of requesting. The click, switch and
 * back-result methods index straight into manualList and smartList, so they depend on a completed
 * load.
 */
package com.tuya.smart.scene.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.model.SceneListModel;
import com.tuya.smart.scene.main.view.IManualAndSmartView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;
import java.util.Timer;

public class DevManualAndSmartPresenter extends BasePresenter {
    /**
     * Posted after the scene lists arrive, so the view update runs in handleMessage on the
     * handler's thread.
     */
    public static final int WHAT_MESSAGE_DATA_SUC = 22222;
    /**
     * Change codes passed to the view's updateList; each one tells the view which list to change
     * and whether the row changed, was modified or was deleted.
     */
    public static final int TYPE_SMART_CHANGE = 100;
    public static final int TYPE_MANUAL_DELETE = 101;
    public static final int TYPE_MANUAL_MODIFY = 102;
    public static final int TYPE_SMART_MODIFY = 103;
    public static final int TYPE_SMART_DELETE = 104;
    private IManualAndSmartView sceneAndAutoView;
    private Activity context;
    private String deviceId;
    private List<SmartSceneBean> manualList;
    private List<SmartSceneBean> smartList;
    private SceneListModel sceneListModel;
    /**
     * Set by getDevName when no device or group matches the ID; while true, getDevData skips the
     * request.
     */
    private boolean idError = false;
    private Timer mCommandTimer;
    private boolean isGroup;

    /**
     * isGroup decides whether deviceId is looked up as a device ID or parsed as a numeric group
     * ID. The model gets this presenter's handler, so any message it posts arrives in
     * handleMessage.
     */
    public DevManualAndSmartPresenter(Activity context, IManualAndSmartView sceneAndAutoView, boolean isGroup, String deviceId) {
        this.context = context;
        this.sceneAndAutoView = sceneAndAutoView;
        this.deviceId = deviceId;
        this.sceneListModel = new SceneListModel(context, mHandler);
        this.isGroup = isGroup;
        mCommandTimer = new Timer();
    }

    /**
     * Applies the result returned by an edit screen. The extras carry an int "type" and the edited
     * SmartSceneBean, and the bean's ID is searched for in both lists. Type 2 maps to delete and
     * type 3 to modify; any other type, or an ID found in neither list, changes nothing. For
     * example, type 3 with the ID at index 4 of smartList calls updateList(4, bean,
     * TYPE_SMART_MODIFY).
     */
    public void backAndUpdateList(Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        int type = bundle.getInt("type");
        SmartSceneBean smartSceneBean = (SmartSceneBean) bundle.getSerializable("SmartSceneBean");
        if (smartSceneBean == null) {
            return;
        }
        int p = -1;
        // 手动场景
        for (int i = 0; i < manualList.size(); i++) {
            if (manualList.get(i).getId().equals(smartSceneBean.getId())) {
                p = i;
                break;
            }
        }
        if (p >= 0 && type == 2) {
            sceneAndAutoView.updateList(p, smartSceneBean, TYPE_MANUAL_DELETE);
        } else if (p >= 0 && type == 3) {
            sceneAndAutoView.updateList(p, smartSceneBean, TYPE_MANUAL_MODIFY);
        }
        // Reset so a match in the manual list is not reused for the automation list; the two lists
        // are checked independently, and an ID present in both updates both.
        p = -1;
        // 智能
        for (int i = 0; i < smartList.size(); i++) {
            if (smartList.get(i).getId().equals(smartSceneBean.getId())) {
                p = i;
                break;
            }
        }
        if (p >= 0 && type == 2) {
            sceneAndAutoView.updateList(p, smartSceneBean, TYPE_SMART_DELETE);
        } else if (p >= 0 && type == 3) {
            sceneAndAutoView.updateList(p, smartSceneBean, TYPE_SMART_MODIFY);
        }
    }

    /**
     * Only an admin of the current home may edit; a home ID of 0 skips the lookup and gives false.
     */
    public boolean canModify() {
        HomeBean homeBean = null;
        if (SceneUtil.getHomeId() != 0) {
            homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        }
        return homeBean != null && homeBean.isAdmin();
    }

    /**
     * Shows the empty page only when both lists are empty; otherwise it does nothing, so it never
     * switches back from the empty page.
     */
    public void checkEmpty() {
        int count = manualList.size() + smartList.size();
        if (count == 0) {
            sceneAndAutoView.setNullPage();
        }
    }

    /**
     * Returns true if the scene touches this device: a condition whose entity ID equals deviceId,
     * or an action aimed at it. For a "deviceGroupDpIssue" action, when deviceId names a known
     * device, the action's entity ID is taken as a group ID and that group's member devices are
     * checked. Every other action compares its entity ID directly. A null scene gives false.
     */
    public boolean checkExist(SmartSceneBean sceneBean) {
        if (sceneBean != null && sceneBean.getConditions() != null) {
            for (SceneCondition condition : sceneBean.getConditions()) {
                if (condition.getEntityId().equals(deviceId)) {
                    return true;
                }
            }
        }
        if (sceneBean != null && sceneBean.getActions() != null) {
            for (SceneTask task : sceneBean.getActions()) {
                if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor()) && TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId) != null) {
                    String groupId = task.getEntityId();
                    // The group action's entity ID must be numeric here, or parseLong throws.
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(groupId));
                    if (groupBean != null) {
                        for (DeviceBean bean : groupBean.getDeviceBeans()) {
                            if (TextUtils.equals(bean.getDevId(), deviceId)) {
                                return true;
                            }
                        }
                    }
                } else if (task.getEntityId().equals(deviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An option click on manual row p opens that scene's editor.
     */
    public void clickOption(int p) {
        gotoEditManualScene(manualList.get(p));
    }

    /**
     * Type 2 is the automation list, and clicking a row there opens its editor. Any other type
     * runs the manual scene at p through the click-execute manager.
     */
    public void clickPage(int p, int type) {
        if (type == 2) {
            gotoEditSmartScene(smartList.get(p));
        } else {
            SceneClickExecuteManager.getInstance().onItemClick(context, manualList.get(p), 1, true, p, null);
        }
    }

    /**
     * Flips the enabled flag on the bean in place, sends the bean to the model and redraws that
     * row with TYPE_SMART_CHANGE. The flag is flipped before the model call, so the row shows the
     * new state at once.
     */
    public void clickSwitch(int p) {
        SmartSceneBean smartSceneBean = smartList.get(p);
        if (smartSceneBean == null) {
            return;
        }
        if (smartSceneBean.isEnabled()) {
            smartSceneBean.setEnabled(false);
        } else {
            smartSceneBean.setEnabled(true);
        }
        smartList.set(p, smartSceneBean);
        sceneListModel.updateSmartEnable(smartSceneBean);
        sceneAndAutoView.updateList(p, smartList.get(p), TYPE_SMART_CHANGE);
    }

    /**
     * On success both lists are replaced by the callback's lists. On error only a tip is shown,
     * and the old lists stay as they were.
     */
    public void getDevData() {
        if (idError) {
            sceneAndAutoView.setNullPage();
            return;
        }
        SceneDataModelManager.getInstance().getDevSceneList(deviceId, new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg);
            }

            @Override
            public void onSuc(List<SmartSceneBean> manualBeans, List<SmartSceneBean> smartBeans) {
                manualList = manualBeans;
                smartList = smartBeans;
                // The view is not touched inside the callback; handleMessage does the drawing once
                // this message is handled.
                mHandler.sendEmptyMessage(WHAT_MESSAGE_DATA_SUC);
            }
        });
    }

    /**
     * Returns the device or group name. If the ID is unknown it shows a toast, sets idError and
     * returns "". For a group, deviceId must parse as a long.
     */
    public String getDevName() {
        String name = "";
        if (!isGroup) {
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
            if (bean == null) {
                ToastUtil.shortToast(context, R.string.scene_not_find_dev_info);
                idError = true;
                return name;
            }
            name = bean.getName();
        } else {
            GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(deviceId));
            if (bean == null) {
                ToastUtil.shortToast(context, R.string.scene_not_find_dev_info);
                idError = true;
                return name;
            }
            name = bean.getName();
        }
        return name;
    }

    /**
     * Looks the scene up again by ID and stores that copy as the current edit bean, then launches
     * the manual editor with request code 909 and the background as "imageUri". It does nothing if
     * the scene is unknown to the manager or the edit service can't be found.
     */
    public void gotoEditManualScene(SmartSceneBean bean) {
        if (bean == null) {
            return;
        }
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(bean.getId());
        if (smartSceneBean == null) {
            return;
        }
        SceneDataModelManager.getInstance().setCurEditSmartSceneBean(smartSceneBean);
        SceneEditService sceneEditService = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        if (sceneEditService != null) {
            Intent intent = new Intent();
            intent.putExtra("imageUri", bean.getBackground());
            sceneEditService.gotoManulEditActivity(context, intent, 909);
        }
    }

    /**
     * If the scene is cached, the automation editor opens at once. If not, its detail is fetched
     * first, stored as the edit bean on success, and only then is the editor opened. An unknown
     * scene ID does nothing.
     */
    public void gotoEditSmartScene(SceneMenuBean openBean) {
        if (openBean == null) {
            return;
        }
        SmartSceneBean bean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(openBean.getId());
        SceneEditService sceneEditService = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        if (bean != null) {
            if (bean.isCached()) {
                SceneDataModelManager.getInstance().setCurEditSmartSceneBean(bean);
                if (sceneEditService != null) {
                    sceneEditService.gotoSmartEditActivity(context, new Bundle(), 909);
                }
            } else {
                SceneDataModelManager.getInstance().getSceneDetail(bean.getId(), new SceneCacheDataManager.SceneDataDetailRequestListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // The full-page loading view is hidden on both error and success.
                        ProgressUtils.hideLoadingViewFullPage();
                        NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg);
                    }

                    @Override
                    public void onSuc(SmartSceneBean bean) {
                        ProgressUtils.hideLoadingViewFullPage();
                        SceneDataModelManager.getInstance().setCurEditSmartSceneBean(bean);
                        if (sceneEditService != null) {
                            sceneEditService.gotoSmartEditActivity(context, new Bundle(), 909);
                        }
                    }
                });
            }
        }
    }

    /**
     * Code 20003 shows the error carried in a Result. WHAT_MESSAGE_DATA_SUC fills the recyclers,
     * tag 1 for manual and 2 for automation, or shows the empty page when both lists are empty. It
     * returns true for every message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 20003:
                if (msg.obj != null) {
                    Result result = (Result) msg.obj;
                    NetworkErrorHandler.showErrorTip(context, result.getErrorCode(), result.getError());
                }
                break;
            case WHAT_MESSAGE_DATA_SUC:
                if (manualList.size() + smartList.size() == 0) {
                    sceneAndAutoView.setNullPage();
                } else {
                    sceneAndAutoView.setRecycler(manualList, 1);
                    sceneAndAutoView.setRecycler(smartList, 2);
                }
                break;
        }
        return true;
    }

    /**
     * After the base teardown, releases the model and cancels the timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sceneListModel.onDestroy();
        if (mCommandTimer != null) {
            mCommandTimer.cancel();
        }
    }

    /**
     * Shows a confirm dialog built from three string resources, with no click listener.
     */
    public void showNoPermissionDialog() {
        FamilyDialogUtils.showConfirmDialog(context, context.getResources().getString(R.string.ty_member_not_operate),
                context.getResources().getString(R.string.ty_contact_manager), context.getResources().getString(R.string.got_it), null);
    }
}
