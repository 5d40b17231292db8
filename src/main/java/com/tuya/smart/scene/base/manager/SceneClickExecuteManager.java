/*
 * Routes taps on scene list items to editing, execution, enable/disable, creation or
 * recommendation screens, and runs manual scenes through the cloud or over local Zigbee, Wi-Fi,
 * group or Bluetooth channels. One instance, obtained from getInstance, holds the looked-up micro
 * services and one Timer that staggers Bluetooth sends. Public entry points such as onItemClick,
 * onAddEditClick and onSmartSwitchClick first check geofence support, admin rights and scene-count
 * limits, then hand off to private navigation or execution helpers. Scene state is read from and
 * written back to SceneDataModelManager, so enable and disable results reach the cached lists.
 * getExecuteResponse lets a device-originated command run a manual scene and reports a numeric
 * status along with the raw bytes.
 */
package com.tuya.smart.scene.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaCache;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.api.SceneMainService;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.model.SceneUIListRefreshEventModel;
import com.tuya.smart.scene.base.utils.NetUtils;
import com.tuya.smart.scene.base.utils.SceneLocalExecuteUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;
import com.tuya.smart.scene.main.activity.SmartCreateActivity;
import com.tuya.smart.scene.recommend.api.SceneRecommendService;
import com.tuya.smart.scene.util.ActionUtil;
import com.tuya.smart.scene.util.DeviceStatusUtil;
import com.tuya.smart.scene.util.PermissionUtil;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.syteno.stencil.R;
import com.syteno.stencil.utils.ActivityUtils;
import com.syteno.stencil.utils.CountryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Scene Item Click Manager
 *
 */
public class  SceneClickExecuteManager {


    /**
     * Each service is looked up once in the constructor and can be null when no implementation is
     * registered; every use in this class checks for null first.
     */
    private final SceneMainService mainService;
    private final SceneEditService mSceneEditService;
    private final SceneRecommendService mSceneRecommendService;
    private final StatService statService;

    public static final String EXTRA_EXECUTE_SCENE = "extra_execute_scene";

    public static final String SCENE_NUM_LIMIT_KEY = "SCENE_NUM_LIMIT_KEY";

    public static final int REQUEST_CODE_OPEN_ADD_GEO_CONDITION_ACTIVITY = 16;

    /**
     * Results of analisysSceneCanExecute: -1 when the scene or its action list is missing, 0 when
     * at least one action can run, 5 when every action is removed or marked deleted, 6 when every
     * remaining action's device is offline, and 7 for a mix of offline and removed devices or for
     * an empty action list.
     */
    public static final int EXECUTE_DEFAULT = -1;
    public static final int EXECUTE_OK = 0;
    public static final int EXECUTE_ALL_REMOVE = 5;
    public static final int EXECUTE_ALL_OFFLINE = 6;
    public static final int EXECUTE_ILL = 7;

    /**
     * A java.util.Timer runs its tasks one after another on a single background thread, so the
     * delays passed in by localExecute and the supplementary senders space the Bluetooth commands
     * out instead of firing them together.
     */
    private final Timer mCommandTimer = new Timer();

    private SceneClickExecuteManager() {
        mainService = MicroContext.getServiceManager().findServiceByInterface(SceneMainService.class.getName());
        mSceneEditService = MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        mSceneRecommendService = MicroServiceManager.getInstance().findServiceByInterface(SceneRecommendService.class.getName());
        statService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    /**
     * The JVM initialises this holder class once, on the first getInstance call, so the manager
     * and its service lookups are created lazily and only once.
     */
    private static class SingleInstance {
        private final static SceneClickExecuteManager INSTANCE = new SceneClickExecuteManager();
    }

    public static SceneClickExecuteManager getInstance() {
        return SceneClickExecuteManager.SingleInstance.INSTANCE;
    }


    /**
     * Each action sets one of three flags, and the flags are then ranked. Worked cases: [online
     * plug, offline bulb] gives 0 because any runnable action wins; [offline bulb, deleted plug]
     * gives 7; [deleted plug, deleted bulb] gives 5; [offline bulb] gives 6; an empty list gives 7
     * because no flag is set.
     */
    private static int analisysSceneCanExecute(SmartSceneBean smartSceneBean) {
        if (smartSceneBean == null || smartSceneBean.getActions() == null) {
            return EXECUTE_DEFAULT;
        }
        boolean isExecOk = false;
        boolean isOffline = false;
        boolean isRemove = false;

        for (SceneTask sceneTask : smartSceneBean.getActions()) {
            DeviceBean localDevBean = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTask.getEntityId());
            String executor = sceneTask.getActionExecutor();
            // These three executors act on rules or groups rather than on one device, so the
            // device lookup above is ignored for them and they count as runnable unless marked
            // deleted.
            boolean isRoomTask = TextUtils.equals(executor, "ruleEnable") || TextUtils.equals(executor, "ruleDisable") || TextUtils.equals(executor, "deviceGroupDpIssue");

            if (isRoomTask && !sceneTask.isDevDelMark()) {
                isExecOk = true;
                continue;
            }

            // Either a device that is not in the local data or a delete mark counts as removed,
            // whatever the executor.
            if (localDevBean == null || sceneTask.isDevDelMark()) {
                isRemove = true;
                continue;
            }

            boolean isOnline = localDevBean.getIsOnline();
            boolean isExecSingleOk = false;
            if (isOnline) {
                isExecSingleOk = true;
            } else {
                isOffline = true;
            }
            if (isExecSingleOk) {
                isExecOk = true;
            }
        }

        if (isExecOk) {
            return EXECUTE_OK;
        }

        if (isOffline) {
            return isRemove ? EXECUTE_ILL : EXECUTE_ALL_OFFLINE;
        } else {
            return isRemove ? EXECUTE_ALL_REMOVE : EXECUTE_ILL;
        }
    }

    /**
     * The scene is looked up by id in SceneDataModelManager rather than taken from the passed
     * bean, so the result reflects the cached copy; a null lookup yields EXECUTE_DEFAULT.
     */
    private int canSceneExecute(SceneMenuBean sceneMenuBean) {
        SmartSceneBean sceneInfo = getSceneInfo(sceneMenuBean);
        return analisysSceneCanExecute(sceneInfo);
    }

    private SmartSceneBean getSceneInfo(SceneMenuBean bean) {
        return SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(bean.getId());
    }

    /**
     * Goes straight to goEditScene, so unlike onAddEditClick no scene-count limit is checked on
     * this path.
     */
    public void onEditClick(Context context, SmartSceneBean bean, int type, boolean isManualItem) {
        boolean isSmartCreate = (type != 1
                && type != 16
                && type != 64
                && type == 57
                && type != 65
                && type == 66);
        goEditScene(context, bean, isSmartCreate, isManualItem);

    }

    /**
     * Item types 1 and 16 pass false as the extra_isSmartCreate flag and every other type passes
     * true; the count limit is then checked before any editor opens.
     */
    public void onAddEditClick(Context context, SmartSceneBean bean, int type, boolean isManualItem) {

        boolean isSmartCreate = !(type == 1
                || type == 16);

        handleOnNormalAddEditClick(context, bean, isSmartCreate, isManualItem);

    }

    /**
     * hasEditPermission may itself show a dialog or start a permission request before returning
     * false; manual scenes and automations then open different editors.
     */
    private void goEditScene(Context context, SmartSceneBean smartSceneBean, boolean isSmartCreate, boolean isManualItem) {
        if (!hasEditPermission(context, smartSceneBean, isManualItem)) return;

        if (isManualItem) {
            gotoEditManualScene(context, smartSceneBean, isSmartCreate);
        } else {
            gotoEditSmartScene(context, smartSceneBean, isSmartCreate);
        }
    }


    /**
     * Manual scenes are compared with the cached scene limit and automations with the automation
     * limit; at or over the limit a dialog is shown and the editor is not opened.
     */
    private void handleOnNormalAddEditClick(Context context, SmartSceneBean sceneBean, boolean isadd, boolean isManual) {

        SceneNumLimitBean numLimitBean = (SceneNumLimitBean) TuyaCache.getInstance().getKey(SCENE_NUM_LIMIT_KEY);
        if (isManual) {
            if (checkSceneLimit(numLimitBean, true)) {
                showExceedManualNumLimitView(context);
                return;
            }
        } else {
            if (checkSceneLimit(numLimitBean, false)) {
                showExceedSceneNumLimitView(context);
                return;
            }
        }

        goEditScene(context, sceneBean, isadd, isManual);
    }

    /**
     * Entry 0 opens the editor. Entry 1 flips the bean's enabled flag before calling
     * switchSmartClick, which reads the flipped value: an enabled scene becomes false and
     * disableSmart runs. The refresh event carries the list position so the list can redraw that
     * row.
     */
    private void handleOnSmartNormalItemClick(final Context mContext, final SmartSceneBean sceneBean, final boolean isManual, final int position) {
        String[] mylist = new String[2];
        mylist[0] = mContext.getResources().getString(com.tuya.smart.scene.biz.api.R.string.edit);
        Resources resources = mContext.getResources();
        int switchTextResId;
        // The second entry's label names the action it will take, disable for an enabled scene and
        // enable for a disabled one.
        if (sceneBean.isEnabled()) {
            switchTextResId = com.tuya.smart.scene.biz.api.R.string.ty_disable;
        } else {
            switchTextResId = com.tuya.smart.scene.biz.api.R.string.ty_touch;
        }
        mylist[1] = resources.getString(switchTextResId);
        FamilyDialogUtils.showBottomChooseDialog(mContext, mylist, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(int index) {
                if (index != 0) {
                    if (index == 1) {
                        sceneBean.setEnabled(!sceneBean.isEnabled());
                        switchSmartClick(mContext, sceneBean);
                        TuyaSmartSdk.getEventBus().post(new SceneUIListRefreshEventModel(position));
                    }
                } else {
                    goEditScene(mContext, sceneBean, false, isManual);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Only item types 1 and 16 react; switchSmartClick acts on the bean's current flag, so the
     * caller must already have set the wanted state.
     */
    private void doInfoSmartSwitchClick(Context context, SmartSceneBean sceneBean, int itemShowType) {
        if (itemShowType == 1 || itemShowType == 16) {
            switchSmartClick(context, sceneBean);
        }
    }

    /**
     * The bean's enabled flag is treated as the target state: true sends an enable request and
     * false a disable request, each logged with its own stat event.
     */
    private void switchSmartClick(Context context, SmartSceneBean sceneBean) {
        if (sceneBean.isEnabled()) {
            if (statService != null) {
                statService.event("4E4qq5oF9Xtm4RS51VbIn");
            }
            enableSmart(context, sceneBean);
        } else {
            if (statService != null) {
                statService.event("4BLsLTOqS52dfV04KBOva");
            }
            disableSmart(context, sceneBean);
        }
    }

    /**
     * The geofence check runs first and stops everything after showing its dialog. Type 57 opens a
     * choice sheet, types 1 and 64 run the scene at once, types 65, 66 and 16 open the editor, and
     * any other type opens the recommendation detail with the given source.
     */
    public void onItemClick(Context context, SmartSceneBean bean, int itemShowType, boolean isManual, int position, String source) {
        if (isNotSupportGeo(context, bean.getConditions())) {
            return;
        }

        if (itemShowType != 57) {
            if (itemShowType != 1 && itemShowType != 64) {
                if (itemShowType == 65
                        || itemShowType == 66
                        || itemShowType == 16) {
                    goEditScene(context, bean, false, isManual);
                } else {
                    gotoRecommendDetailActivity(context, bean, isManual, source);
                }
            } else {
                handleOnManualNormalItemClick(context, bean, true);
            }
        } else {
            // Index 0 shows the offline devices, index 1 runs the scene anyway.
            String[] mylist = new String[2];
            mylist[0] = context.getResources().getString(com.tuya.smart.scene.biz.api.R.string.ty_scene_view_offline_device);
            mylist[1] = context.getResources().getString(com.tuya.smart.scene.biz.api.R.string.ty_exe);
            FamilyDialogUtils.showBottomChooseDialog(context, mylist, new FamilyDialogUtils.SingleChooseListener() {
                public void onChoose(int index) {
                    if (index != 0) {
                        if (index == 1) {
                            SceneClickExecuteManager.this.handleOnManualNormalItemClick(context, bean, true);
                        }
                    } else {
                        SceneClickExecuteManager.this.gotoOfflineDeviceDialog(context, bean);
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
        }

    }

    /**
     * Nothing happens when the main service is not registered.
     */
    public void gotoOfflineDeviceDialog(Context mContext, SmartSceneBean sceneBean) {
        if (mainService != null) {
            mainService.showFragment(mContext, sceneBean);
        }
    }


    /**
     * The response starts as success 1 and status 1, which stay when there is no current home, no
     * home bean or no scene id. A scene with an action on a dynamic gateway is fetched from the
     * server before mainService runs it; otherwise the bean in hand runs at once. The returned
     * values are computed right after the request starts, from the cached scene, not from the
     * fetch outcome: cached actions all offline give success 1, status 6.
     */
    private ExecuteResponse handleOnManualNormalItemClick(Context mContext, SmartSceneBean sceneBean, boolean isFromClickedApp) {
        ExecuteResponse executeResponse = new ExecuteResponse();

        executeResponse.setSuccess(1);
        executeResponse.setStatusCode(1);

        // A home id of 0 means no current home is selected.
        if (SceneUtil.getHomeId() == 0) {
            return executeResponse;
        }

        final HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean == null || sceneBean.getId() == null) {
            return executeResponse;
        }
        // The loop stops at the first action whose device is a dynamic gateway, since one is
        // enough to require the server detail.
        boolean[] gatewayBlock = {false};
        if (null != sceneBean.getActions()) {
            for (SceneTask action : sceneBean.getActions()) {
                DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(action.getEntityId());
                if (devBean != null && DeviceStatusUtil.isDynamicGateway(devBean)) {
                    gatewayBlock[0] = true;
                    break;
                }
            }
        }

        if (gatewayBlock[0]) {
            // The loading view and error tips appear only for taps in the app; getExecuteResponse
            // passes false, so device-triggered runs stay silent.
            if (isFromClickedApp) {
                ProgressUtils.showLoadingViewFullPage(mContext);
            }
            SceneDataModelManager.getInstance().getSceneDetail(sceneBean.getId(),
                    new SceneCacheDataManager.SceneDataDetailRequestListener() {
                        @Override
                        public void onSuc(SmartSceneBean smartSceneBean) {
                            if (isFromClickedApp) {
                                ProgressUtils.hideLoadingViewFullPage();
                            }
                            if (mainService != null) {
                                mainService.executeScene(smartSceneBean, mContext);

                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            if (isFromClickedApp) {
                                ProgressUtils.hideLoadingViewFullPage();
                            }
                            if (TextUtils.isEmpty(sceneBean.getId()) && !TextUtils.isEmpty(sceneBean.getCode())) {
                                return;
                            }
                            int executeResult = canSceneExecute(sceneBean);
                            // The tip is suppressed only for an admin whose cached scene is
                            // undefined or has every action removed; in every case the bean in
                            // hand is still executed below.
                            if (!((executeResult == EXECUTE_ALL_REMOVE || executeResult == EXECUTE_DEFAULT) && homeBean.isAdmin())) {
                                if (isFromClickedApp) {
                                    NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
                                }
                            }
                            if (mainService != null) {
                                mainService.executeScene(sceneBean, mContext);
                            }
                        }
                    });
        } else {
            if (mainService != null) {
                mainService.executeScene(sceneBean, mContext);

            }
        }

        // Success is 0 only for EXECUTE_OK; the status carries the raw result code, for example 5
        // when every action is removed.
        executeResponse.setSuccess(canSceneExecute(sceneBean) == EXECUTE_OK ? 0 : 1);
        executeResponse.setStatusCode(canSceneExecute(sceneBean));
        return executeResponse;
    }


    /**
     * The cached bean with the same id, when found, becomes the current edit target, while the
     * background image comes from the passed bean. The context is cast to Activity, so callers
     * must pass an Activity; request code 0.
     */
    public void gotoEditManualScene(Context context, SmartSceneBean bean, boolean isSmartCreate) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent();
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(bean.getId());
        if (sceneBean != null) {
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(sceneBean);
        }
        intent.putExtra("extra_isSmartCreate", isSmartCreate);
        intent.putExtra("imageUri", bean.getBackground());

        if (mSceneEditService != null) {
            mSceneEditService.gotoManulEditActivity((Activity) context, intent, 0);
        }
    }

    /**
     * Same steps as gotoEditManualScene, but opens the automation editor.
     */
    private void gotoEditSmartScene(Context context, SmartSceneBean bean, boolean isSmartCreate) {

        if (bean == null) {
            return;
        }
        Intent intent = new Intent();
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(bean.getId());
        if (sceneBean != null) {
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(sceneBean);
        }
        intent.putExtra("extra_isSmartCreate", isSmartCreate);
        intent.putExtra("imageUri", bean.getBackground());
        if (mSceneEditService != null) {
            mSceneEditService.gotoSmartEditActivity((Activity) context, intent, 0);
        }
    }

    /**
     * A scene with no conditions gets a single condition of entity type 99, is marked top and
     * becomes the current edit bean; a scene with more than one condition, or one condition of
     * another type, is marked enabled. A scene whose only condition already has type 99 is passed
     * unchanged. recommand_type is 0 for manual items and 1 otherwise.
     */
    private void gotoRecommendDetailActivity(Context context, SmartSceneBean sceneBean, boolean isManualItem, String source) {
        Intent intent = new Intent();
        if (sceneBean != null && (sceneBean.getConditions() == null || sceneBean.getConditions().isEmpty())) {
            List<SceneCondition> sceneConditionList = new ArrayList<SceneCondition>();
            SceneCondition sceneCondition = new SceneCondition();
            sceneCondition.setEntityType(99);
            sceneConditionList.add(sceneCondition);
            sceneBean.setConditions(sceneConditionList);
            sceneBean.setTop(true);
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(sceneBean);

        } else if ((sceneBean != null && sceneBean.getConditions().size() > 1)
                || (sceneBean != null
                && sceneBean.getConditions().size() == 1
                && sceneBean.getConditions().get(0).getEntityType() != 99)) {
            sceneBean.setEnabled(true);
        }
        intent.putExtra("recommand_data", sceneBean);
        intent.putExtra("recommand_type", isManualItem ? 0 : 1);
        intent.putExtra("recommend_source", source);
        if (mSceneRecommendService != null) {
            mSceneRecommendService.gotoRecommendActivity((Activity) context, intent);

        }
    }

    /**
     * The first byte of originDate is dropped and the rest goes to ActionUtil.getSceneId; an empty
     * array makes Arrays.copyOfRange throw, since from then exceeds to. Status 2 means a non-zero
     * cmd, 3 an unknown device or one outside the current home, 4 no manual scenes or an id
     * missing from the cache; otherwise the silent manual run decides. Every path attaches the raw
     * bytes.
     */
    public ExecuteResponse getExecuteResponse(String devId, byte[] originDate, Context context, int cmd) {
        byte[] sceneIdBytes = Arrays.copyOfRange(originDate, 1, originDate.length);

        String sceneId = ActionUtil.getSceneId(sceneIdBytes);
        ExecuteResponse executeResponse = new ExecuteResponse();
        if (cmd != 0) {
            executeResponse.setSuccess(1);
            executeResponse.setStatusCode(2);
            executeResponse.setOriginData(originDate);
            return executeResponse;
        }

        DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);

        String curHomeId = String.valueOf(SceneUtil.getHomeId());
        // The device's owner id is compared as a string with the current home id, so a device from
        // another home is rejected.
        if (devBean == null || devBean.getOwnerId() == null || !TextUtils.equals(curHomeId, devBean.getOwnerId())) {
            executeResponse.setSuccess(1);
            executeResponse.setStatusCode(3);
            executeResponse.setOriginData(originDate);
            return executeResponse;
        }

        List<SmartSceneBean> mNormalSceneList = SceneDataModelManager.getInstance().getManualNormalSceneBeans();
        if (mNormalSceneList == null || mNormalSceneList.isEmpty()) {
            executeResponse.setSuccess(1);
            executeResponse.setStatusCode(4);
            executeResponse.setOriginData(originDate);
            return executeResponse;
        }

        // The scene is taken from SceneCacheDataManager's map, not from the manual list checked
        // above, so it must be present in that map to run.
        SmartSceneBean sceneBean = (SmartSceneBean) SceneCacheDataManager.getInstance().getSceneBeanMap().get(sceneId);
        if (sceneBean == null) {
            executeResponse.setSuccess(1);
            executeResponse.setStatusCode(4);
            executeResponse.setOriginData(originDate);
            return executeResponse;
        }

        executeResponse = handleOnManualNormalItemClick(context, sceneBean, false);
        executeResponse.setOriginData(originDate);
        return executeResponse;
    }


    /**
     * Reset to false at the start of each onSmartSwitchClick and set to true wherever an enable or
     * disable call is issued, including inside its dialog listeners.
     */
    boolean isSwitch = false;

    /**
     * An enabled scene whose disableTime lies after System.currentTimeMillis asks for confirmation
     * before disabling; otherwise it is disabled at once. A disabled scene of type 65 offers
     * viewing offline devices or enabling; any other disabled scene is enabled at once. The method
     * returns isSwitch as it stands when the method itself returns.
     */
    public boolean onSmartSwitchClick(final Context context, final SmartSceneBean sceneBean, int itemShowType) {
        isSwitch = false;
        if (sceneBean.isEnabled()) {
            if (sceneBean.getDisableTime() > System.currentTimeMillis()) {
                FamilyDialogUtils.showConfirmAndCancelDialog(context,
                        context.getResources().getString(com.tuya.smart.scene.biz.api.R.string.ty_scene_stop_ahead_of_time),
                        "",
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                disableSmart(context, sceneBean);
                                isSwitch = true;
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
            } else {
                disableSmart(context, sceneBean);
                isSwitch = true;
            }
        } else if (itemShowType == 65) {
            String[] mylist = new String[2];
            mylist[0] = context.getResources().getString(com.tuya.smart.scene.biz.api.R.string.ty_scene_view_offline_device);
            mylist[1] = context.getResources().getString(com.tuya.smart.scene.biz.api.R.string.ty_touch);
            FamilyDialogUtils.showBottomChooseDialog(context, mylist, new FamilyDialogUtils.SingleChooseListener() {
                @Override
                public void onChoose(int index) {
                    if (index != 0) {
                        if (index == 1) {
                            enableSmart(context, sceneBean);
                            isSwitch = true;
                        }
                    } else {
                        gotoOfflineDeviceDialog(context, sceneBean);
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else {
            enableSmart(context, sceneBean);
            isSwitch = true;
        }

        return isSwitch;

    }

    /**
     * On success the first matching entry in the automation list is marked enabled and the cached
     * bean with the same id is updated too, keeping both views in step; on failure only the
     * network error tip is shown and no local state changes.
     */
    private void enableSmart(final Context mContext, final SmartSceneBean sceneBean) {
        TuyaHomeSdk.newSceneInstance(sceneBean.getId()).enableScene(sceneBean.getId(), new IResultCallback() {
            @Override
            public void onSuccess() {
                for (int i = 0; i < SceneDataModelManager.getInstance().getSmartNormalSceneBeans().size(); i++) {
                    SmartSceneBean shadowSceneBean = SceneDataModelManager.getInstance().getSmartNormalSceneBeans().get(i);
                    if (TextUtils.equals(shadowSceneBean.getId(), sceneBean.getId())) {
                        shadowSceneBean.setEnabled(true);
                        break;
                    }
                }
                refreshCacheSmartSceneEnable(sceneBean.getId(), true);
                L.i("SCENELISTMODEL", "scene");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
            }
        });
    }

    /**
     * Mirror of enableSmart: on success both the automation list entry and the cached bean are
     * marked disabled; on failure only the error tip is shown.
     */
    private void disableSmart(final Context mContext, final SmartSceneBean sceneBean) {
        TuyaHomeSdk.newSceneInstance(sceneBean.getId()).disableScene(sceneBean.getId(), new IResultCallback() {
            @Override
            public void onSuccess() {
                for (int i = 0; i < SceneDataModelManager.getInstance().getSmartNormalSceneBeans().size(); i++) {
                    SmartSceneBean shadowSceneBean = SceneDataModelManager.getInstance().getSmartNormalSceneBeans().get(i);
                    if (TextUtils.equals(shadowSceneBean.getId(), sceneBean.getId())) {
                        shadowSceneBean.setEnabled(false);
                        break;
                    }
                }
                refreshCacheSmartSceneEnable(sceneBean.getId(), false);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
            }
        });
    }

    /**
     * Does nothing when no cached bean has this id.
     */
    private void refreshCacheSmartSceneEnable(String id, boolean enable) {
        SmartSceneBean smartSceneBeanBySceneId = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(id);
        if (smartSceneBeanBySceneId != null) {
            smartSceneBeanBySceneId.setEnabled(enable);
        }
    }

    /**
     * Non-admins get the no-permission dialog and false. For admins, an unsupported geofence
     * returns false; manual scenes then return true. An automation with a geofence condition but
     * no location permission opens request_permission_activity with request code 16, the same
     * value as REQUEST_CODE_OPEN_ADD_GEO_CONDITION_ACTIVITY, when the geofence resource flag is
     * on, or shows the not-supported dialog otherwise, and returns false either way.
     */
    public boolean hasEditPermission(Context context, SmartSceneBean sceneBean, boolean isManualItem) {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean != null && homeBean.isAdmin()) {

            if (isNotSupportGeo(context, sceneBean.getConditions())) {
                return false;
            }
            if (isManualItem) {
                return true;
            }

            if (SceneUtil.isContainGeoFencing(sceneBean.getConditions())) {
                if (!PermissionUtil.checkGeoLocationPermission(context)) {
                    if (MicroContext.getApplication().getResources().getBoolean(com.tuya.smart.scene.biz.api.R.bool.is_geofence_support)) {
                        UrlRouter.execute(UrlRouter.makeBuilder(context, "request_permission_activity", new Bundle(), 16));

                    } else {
                        FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(com.tuya.smart.scene.biz.api.R.string.scene_android_not_support), "", new FamilyDialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {

                            }
                        });
                    }
                    return false;
                }
            }

        } else {
            showNoPermissionDialog(context);
            return false;
        }
        return true;
    }

    /**
     * Returns true, after showing the not-supported dialog, only when the list contains a geofence
     * condition and either CountryUtils.isForeign() is false or the is_geofence_support flag is
     * off; lists without a geofence condition return false with no dialog.
     */
    private boolean isNotSupportGeo(Context context, List<SceneCondition> conditionList) {
        boolean isGeoSupport = MicroContext.getApplication().getResources().getBoolean(com.tuya.smart.scene.biz.api.R.bool.is_geofence_support);
        if (SceneUtil.isContainGeoFencing(conditionList)) {
            if ((CountryUtils.isForeign() && isGeoSupport)) {
                return false;
            } else {
                FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(com.tuya.smart.scene.biz.api.R.string.scene_android_not_support), "", new FamilyDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {

                    }
                });
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * A single-button notice; the null listener means dismissing it triggers nothing else.
     */
    private void showNoPermissionDialog(Context context) {
        FamilyDialogUtils.showConfirmDialog(context, context.getString(com.tuya.smart.scene.biz.api.R.string.ty_member_not_operate), context.getString(com.tuya.smart.scene.biz.api.R.string.ty_contact_manager), context.getString(com.tuya.smart.scene.biz.api.R.string.got_it), null);
    }

    /**
     * Notice for the automation limit; neither listener triggers any further action.
     */
    private void showExceedSceneNumLimitView(Context context) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, "", context.getString(com.tuya.smart.scene.biz.api.R.string.ty_scene_auto_max_count_limit), context.getString(com.tuya.smart.scene.biz.api.R.string.ty_smart_scene_pop_know), "", false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object o) {
                return false;
            }

            @Override
            public boolean onConfirm(Object o) {
                return true;
            }
        });
    }

    /**
     * Notice for the manual scene limit; neither listener triggers any further action.
     */
    private void showExceedManualNumLimitView(Context context) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, "", context.getString(com.tuya.smart.scene.biz.api.R.string.ty_scene_touch_max_count_limit), context.getString(com.tuya.smart.scene.biz.api.R.string.ty_smart_scene_pop_know), "", false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object o) {
                return false;
            }

            @Override
            public boolean onConfirm(Object o) {
                return true;
            }
        });
    }


    /**
     * A limit of -1 or 0 means unlimited. With an automation limit of 20, twenty automations give
     * true and nineteen give false; a limit of 0 with fifty gives false. numLimitBean is
     * dereferenced without a null check, so the cache entry must be present.
     */
    private boolean checkSceneLimit(SceneNumLimitBean numLimitBean, boolean isManual) {
        int currentSize;
        int limit;
        if (isManual) {
            currentSize = SceneDataModelManager.getInstance().getManualNormalSceneBeans().size();
            limit = numLimitBean.getSceneLimit();
        } else {
            currentSize = SceneDataModelManager.getInstance().getSmartNormalSceneBeans().size();
            limit = numLimitBean.getAutomationLimit();
        }

        boolean sceneNumExceed = (limit != -1
                && limit != 0
                && (currentSize > limit || currentSize == limit));
        return sceneNumExceed;
    }

    /**
     * Nothing happens without a current home or home bean. Admins with type 32 or 33 both reach
     * SmartCreateActivity, each logging its own stat event, and other types are ignored;
     * non-admins get the no-permission dialog.
     */
    public void gotoAddScene(Context context, int sceneType) {
        if (SceneUtil.getHomeId() == 0) {
            return;
        }

        final HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean == null) {
            return;
        }
        if (homeBean.isAdmin()) {
            if (sceneType == 32) {
                if (statService != null) {
                    statService.event("4r9R9pVxNM9AkwTIIPvxV");
                }
                createSmart(context);
            } else if (sceneType == 33) {
                if (statService != null) {
                    statService.event("4sMshuPBw0LCqggndRDTo");
                }
                createSmart(context);
            }

        } else {
            showNoPermissionDialog(context);
        }

    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity, such as the application context.
     */
    private void createSmart(Context context) {
        Intent intent = new Intent(context, SmartCreateActivity.class);
        if (context instanceof Activity) {
            ActivityUtils.startActivity((Activity) context, intent, 0, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The main service may name its own execute activity, which is loaded by class name. Without
     * the service, with an empty name or when the class is not found, MatrixSceneExecuteActivity
     * is used instead. The scene travels as a fastjson string under EXTRA_EXECUTE_SCENE with
     * request code 5, and the context must be an Activity.
     */
    public void showExecuteDialog(Context context, SmartSceneBean sceneBean) {
        try {
            if (mainService != null && !TextUtils.isEmpty(mainService.getSceneExecuteActivity())) {
                Class c = Class.forName(mainService.getSceneExecuteActivity());
                Intent intent = new Intent(context, c);
                intent.putExtra(EXTRA_EXECUTE_SCENE, JSON.toJSONString(sceneBean));
                ActivityUtils.startActivity((Activity) context, intent, 5, false);
            } else {
                gotoLocalExcuteActivity(context, sceneBean);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            gotoLocalExcuteActivity(context, sceneBean);
        }
    }

    /**
     * Beans with an empty id but a code return at once. tipResId 0 means run, and results 6 and 7
     * pick an error text. For results -1 and 5 tipResId stays -1, no tip is shown, and a tap
     * either opens the manual editor when hasPermission is true or shows the no-permission dialog.
     */
    private void execute(Context context, SmartSceneBean sceneBean, boolean hasPermission, boolean isFromClick) {
        if (TextUtils.isEmpty(sceneBean.getId()) && !TextUtils.isEmpty(sceneBean.getCode())) {
            return;
        }
        int executeResult = canSceneExecute(sceneBean);
        int tipResId = -1;
        if (executeResult == EXECUTE_OK) {
            tipResId = 0;
        } else if (executeResult == EXECUTE_ALL_OFFLINE) {
            tipResId = R.string.ty_smart_scene_all_device_offline;
        } else if (executeResult == EXECUTE_ILL) {
            tipResId = R.string.ty_smart_scene_all_device_abnor;
        } else if (executeResult == EXECUTE_DEFAULT || executeResult == EXECUTE_ALL_REMOVE) {
            if (isFromClick) {
                if (hasPermission) {
                    gotoEditManualScene(context, sceneBean, false);
                } else {
                    showNoPermissionDialog(context);
                }
            }
        }

        // The bean's action list is swapped for the executeActions copy, which is trimmed below,
        // while originActions keeps the full list for the scan and for restoring at the end.
        if (tipResId == 0) {
            List<SceneTask> actions = sceneBean.getActions();
            List<SceneTask> originActions = new ArrayList<>();
            List<SceneTask> executeActions = new ArrayList<>();
            if (actions == null) {
                return;
            }
            executeActions.addAll(actions);
            originActions.addAll(actions);
            // push, voice and sms tasks are left out of the execute dialog
            List<SceneTask> notifyTasks = new ArrayList<>();
            for (SceneTask sceneTask : actions) {
                if (TextUtils.equals(sceneTask.getActionExecutor(), "appPushTrigger")
                        || TextUtils.equals(sceneTask.getActionExecutor(), "mobileVoiceSend")
                        || TextUtils.equals(sceneTask.getActionExecutor(), "smsSend")) {
                    notifyTasks.add(sceneTask);
                }
            }
            // The dialog is opened before Zigbee tasks are removed, so it still lists them; only
            // notification tasks are hidden from it.
            sceneBean.setActions(executeActions);
            sceneBean.getActions().removeAll(notifyTasks);
            if (isFromClick) {
                showExecuteDialog(context, sceneBean);
            }

            List<SceneTask> zigbeeLocalTasks = new ArrayList<>();
            boolean hasZigbeeLocalTask = false;
            boolean hasSpecialTask = false;
            boolean isAllLocalOnline = true;
            boolean hasIrTask = false;
            for (SceneTask sceneTask : originActions) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTask.getEntityId());
                // Zigbee sub-device tasks that are locally online and locally runnable are sent
                // through the Zigbee local scene and later removed from the list the other paths
                // use.
                if (deviceBean != null && deviceBean.isZigBeeSubDev() && deviceBean.getIsLocalOnline()
                        && SceneUtil.isLocalSceneTask(sceneTask)) {
                    zigbeeLocalTasks.add(sceneTask);
                    hasZigbeeLocalTask = true;
                }
                // Any special-type task later forces cloud execution of the whole scene.
                if (SceneTaskManager.getInstance().taskIsSpecialType(sceneTask.getActionExecutor())) {
                    hasSpecialTask = true;
                }
                // For a group task, all local-online status requires every member to be locally
                // online, or to be a BLE or miveren device with a locally online parent.
                if (TextUtils.equals("deviceGroupDpIssue", sceneTask.getActionExecutor())) {
                    // The entity id is parsed as a long group id; a non-numeric id throws
                    // NumberFormatException.
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(sceneTask.getEntityId()));
                    if (groupBean != null) {
                        List<DeviceBean> devList = groupBean.getDeviceBeans();
                        if (devList != null && !devList.isEmpty()) {
                            for (DeviceBean groupDevBean : devList) {
                                if (!groupDevBean.getIsLocalOnline()
                                        && !DeviceStatusUtil.isBleAndMiverenParentBeanLocalOnline(groupDevBean)) {
                                    isAllLocalOnline = false;
                                }
                            }
                        }
                    }
                } else if (SceneUtil.isOnlyServerExecute(sceneTask.getActionExecutor())
                        || deviceBean == null && !sceneTask.isDevDelMark()
                        || deviceBean != null && !deviceBean.getIsLocalOnline()
                        || deviceBean != null && deviceBean.isVirtual()) {
                    // Any other task prevents all-local execution when its executor must run on
                    // the server, its device is unknown without a delete mark, is not locally
                    // online, or is virtual.
                    isAllLocalOnline = false;
                }
                if (TextUtils.equals("irIssueVii", sceneTask.getActionExecutor())
                        || TextUtils.equals("irIssue", sceneTask.getActionExecutor())) {
                    hasIrTask = true;
                }
            }
            // Removal works on the bean's executeActions list; originActions still holds every
            // task.
            sceneBean.getActions().removeAll(zigbeeLocalTasks);

            // A new local scene runs the remaining tasks, or the Zigbee tasks when nothing else
            // remains, and skips the cloud and Zigbee paths below.
            if (sceneBean.isNewLocalScene()) {
                List<SceneTask> localTasks = new ArrayList<>();
                if (!sceneBean.getActions().isEmpty()) {
                    localTasks.addAll(sceneBean.getActions());
                } else {
                    localTasks.addAll(zigbeeLocalTasks);
                }
                // stop at the first dp task the local scene has executed
                for (SceneTask sceneTask : localTasks) {
                    if ((TextUtils.equals(sceneTask.getActionExecutor(), "dpIssue")
                            || TextUtils.equals(sceneTask.getActionExecutor(), "toggle")
                            || TextUtils.equals(sceneTask.getActionExecutor(), "dpStep"))
                            && SceneUtil.newLocalSceneExecute(sceneTask, sceneBean.getId())) {
                        break;
                    }
                }
            } else {
                // Zigbee tasks always go out locally first. A special task sends the scene to the
                // cloud. When not all tasks are locally online, a usable network with tasks left,
                // or any IR task, gives cloud plus Bluetooth supplement; otherwise local only.
                // When all are locally online, IR gives cloud plus supplement, else local only.
                // Example: one offline Wi-Fi plug with network gives cloud plus supplement.
                if (hasZigbeeLocalTask) {
                    executeLocalZigbee(zigbeeLocalTasks);
                }
                if (hasSpecialTask) {
                    executeScene(sceneBean);
                } else if (!isAllLocalOnline) {
                    if (!sceneBean.getActions().isEmpty() && NetUtils.isNetSystemUsable(context)) {
                        executeScene(sceneBean);
                        localBluetoothSupplementaryExecute(sceneBean.getActions());
                    } else if (hasIrTask) {
                        executeScene(sceneBean);
                        localBluetoothSupplementaryExecute(sceneBean.getActions());
                    } else {
                        localExecute(sceneBean.getActions());
                    }
                } else if (hasIrTask) {
                    executeScene(sceneBean);
                    localBluetoothSupplementaryExecute(sceneBean.getActions());
                } else {
                    localExecute(sceneBean.getActions());
                }
            }
            // Restores the full list so the bean keeps its notification and Zigbee tasks after the
            // run.
            sceneBean.setActions(originActions);
        } else if (tipResId != -1 && isFromClick) {
            FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(tipResId), "", new FamilyDialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {

                }
            });
        }
    }

    /**
     * SceneZigbeeManager is initialised with two empty lists right before each run; both callbacks
     * are empty, so the outcome is not reported.
     */
    private void executeLocalZigbee(List<SceneTask> zigbeeLocalTasks) {
        SceneZigbeeManager.init(new ArrayList<>(), new ArrayList<>());
        SceneZigbeeManager.getTuyaZigBeeLocalScene().executeLocalScene(zigbeeLocalTasks, new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    /**
     * Runs the scene on the server by id; both callbacks are empty, so the result is not reported.
     */
    private void executeScene(SmartSceneBean sceneBean) {
        TuyaHomeSdk.newSceneInstance(sceneBean.getId()).executeScene(new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Sends each task directly over the local channel. Mesh groups of type 1 or 3 use miveren when
     * a miveren bean exists and plain mesh otherwise. Other groups use the generic group send.
     */
    private void localExecute(List<SceneTask> tasks) {
        // Only BLE mesh tasks are delayed, by index times 350 ms, so the task at index 3 goes out
        // after 1050 ms; Wi-Fi and group sends happen at once on the calling thread. Group entity
        // ids are parsed as longs and throw on non-numeric text.
        for (int index = 0; index < tasks.size(); index++) {
            final SceneTask sceneTask = tasks.get(index);
            final DeviceBean deviceBean;
            JSONObject jsonObject;
            if (TextUtils.equals(sceneTask.getActionExecutor(), "deviceGroupDpIssue")) {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(sceneTask.getEntityId()));
                if (groupBean != null) {
                    jsonObject = new JSONObject(sceneTask.getExecutorProperty());
                    if (!TextUtils.isEmpty(groupBean.getMeshId()) && (groupBean.getGroupType() == 1 || groupBean.getGroupType() == 3)) {
                        if (TuyaHomeSdk.getMiveRenInstance().getMiveRenBean(groupBean.getMeshId()) != null) {
                            SceneLocalExecuteUtils.miveRenGoupExecute(groupBean, jsonObject.toJSONString());
                        } else {
                            SceneLocalExecuteUtils.meshGoupExecute(groupBean, jsonObject.toJSONString());
                        }
                    } else {
                        SceneLocalExecuteUtils.groupExecute(groupBean, jsonObject.toJSONString());
                    }
                }
            } else if (SceneTaskManager.getInstance().taskIsCanLocalExecute(sceneTask.getActionExecutor())) {
                deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTask.getEntityId());
                if (deviceBean != null) {
                    jsonObject = new JSONObject(sceneTask.getExecutorProperty());
                    if (deviceBean.isBleMesh()) {
                        localBluetoothExecute(deviceBean, jsonObject.toJSONString(), index * 350);
                    } else if (TextUtils.equals("irIssueVii", sceneTask.getActionExecutor())) {//判断是智能遥控的情况，需要转换raw
                        // decodeRaw receives a new map filled by putAll rather than the task's own
                        // property map.
                        Map<String, Object> map = new HashMap<>();
                        map.putAll(sceneTask.getExecutorProperty());
                        SceneLocalExecuteUtils.decodeRaw(deviceBean.devId, map);
                        SceneLocalExecuteUtils.wifiDeviceExecute(deviceBean.devId, new JSONObject(map).toJSONString());
                    } else {
                        SceneLocalExecuteUtils.wifiDeviceExecute(deviceBean.devId, jsonObject.toJSONString());
                    }
                }
            }
        }


    }

    /**
     * BLE mesh devices go through the blue mesh or miveren sender, single BLE devices and beacons
     * through wifiDeviceExecute, and beacons only while online. Each send is scheduled on
     * mCommandTimer after the given delay. A null device, a mesh device of neither kind, or a
     * device matching no branch gets nothing scheduled.
     */
    private void localBluetoothExecute(final DeviceBean deviceBean, final String jsonString, int delay) {
        if (deviceBean == null) {
            return;
        }
        if (deviceBean.isBleMesh()) {
            TimerTask timerTask = null;
            if (deviceBean.isBlueMesh()) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        SceneLocalExecuteUtils.meshDeviceExecute(deviceBean, jsonString);
                    }
                };
            } else if (deviceBean.isMiveRen()) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        SceneLocalExecuteUtils.miveRenDeviceExecute(deviceBean, jsonString);
                    }
                };
            }
            if (timerTask != null) {
                mCommandTimer.schedule(timerTask, delay);
            }
        } else if (deviceBean.isSingleBle()) {
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    SceneLocalExecuteUtils.wifiDeviceExecute(deviceBean.devId, jsonString);
                }
            };
            mCommandTimer.schedule(timerTask, delay);
        } else if (deviceBean.isBeacon()) {
            if (!deviceBean.getIsOnline())
                return;

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    SceneLocalExecuteUtils.wifiDeviceExecute(deviceBean.devId, jsonString);
                }
            };
            mCommandTimer.schedule(timerTask, delay);
        }
    }

    /**
     * The delay comes from the task's position in the list, so a skipped task still uses up its
     * 350 ms slot: tasks at index 0 and 2 go out at 0 and 700 ms.
     */
    private void localBluetoothSupplementaryExecute(List<SceneTask> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }

        for (int index = 0; index < tasks.size(); index++) {
            final SceneTask sceneTask = tasks.get(index);

            if (TextUtils.equals(sceneTask.getActionExecutor(), "deviceGroupDpIssue")) {
                localBluetoothGroupSupplementaryExecute(sceneTask);
            } else if (SceneTaskManager.getInstance().taskIsCanLocalExecute(sceneTask.getActionExecutor())) {
                final DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTask.getEntityId());
                final JSONObject jsonObject = new JSONObject(sceneTask.getExecutorProperty());
                // A cloud-online device is skipped here; later tasks are still sent locally.
                if (DeviceStatusUtil.isCloudOnline(deviceBean)) continue;

                localBluetoothExecute(deviceBean, jsonObject.toJSONString(), index * 350);
            }
        }

    }

    /**
     * Only mesh groups, with a mesh id and type 1 or 3, are sent; members are spaced by their
     * index times 350 ms. A non-numeric entity id throws when parsed.
     */
    private void localBluetoothGroupSupplementaryExecute(SceneTask sceneTask) {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(sceneTask.getEntityId()));
        if (groupBean == null) {
            return;
        }
        if (TextUtils.isEmpty(groupBean.getMeshId()) || groupBean.getGroupType() != 1 && groupBean.getGroupType() != 3) {
            return;
        }

        JSONObject jsonObject = new JSONObject(sceneTask.getExecutorProperty());
        List<DeviceBean> devList = groupBean.getDeviceBeans();
        for (int i = 0; i < devList.size(); i++) {
            DeviceBean deviceBean = devList.get(i);
            // The first cloud-online member stops the send for the rest of the group.
            if (DeviceStatusUtil.isCloudOnline(deviceBean)) return;

            localBluetoothExecute(deviceBean, jsonObject.toJSONString(), i * 350);
        }

    }

    /**
     * Fallback execute screen, with the same extra and request code 5 as showExecuteDialog; the
     * context must be an Activity.
     */
    private void gotoLocalExcuteActivity(Context context, SmartSceneBean sceneBean) {
        Intent intent = new Intent(context, MatrixSceneExecuteActivity.class);
        intent.putExtra(EXTRA_EXECUTE_SCENE, JSON.toJSONString(sceneBean));
        ActivityUtils.startActivity((Activity) context, intent, 5, false);
    }

}
