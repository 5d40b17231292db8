/*
 * Holds the shared logic behind screens that create or edit a scene from conditions and tasks,
 * leaving the data model and the save step to subclasses. The constructor wires the model, the
 * looked-up micro-services and an event-bus registration, and initView then reads the launching
 * intent to seed data, visibility flags and the cover style. Edit actions route each condition or
 * task, by entity type or action executor, to a matching service screen and pass along the scene
 * id. Replies return in two ways: bus callbacks refresh the view and set hasUpdate, and
 * handleMessage turns create, modify, delete, enable and zigbee replies into toasts, cache updates
 * and a finishing result. onDestroy must run to unregister from the bus and release the model.
 */
package com.tuya.smart.scene.edit.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.scene.action.api.AbsSceneActionService;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneAction;
import com.tuya.smart.scene.base.business.SceneActionBusiness;
import com.tuya.smart.scene.base.event.AddSceneListEvent;
import com.tuya.smart.scene.base.event.AddSceneNoticeTaskEvent;
import com.tuya.smart.scene.base.event.SceneConditionRefreshEvent;
import com.tuya.smart.scene.base.event.SceneDeleteEvent;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.SceneFaceConditionsGetEvent;
import com.tuya.smart.scene.base.event.SceneTaskRefreshEvent;
import com.tuya.smart.scene.base.event.model.AddSceneListTaskEventModel;
import com.tuya.smart.scene.base.event.model.AddSceneNoticeTaskventModel;
import com.tuya.smart.scene.base.event.model.EventSceneZigbeeModel;
import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneDeleteModel;
import com.tuya.smart.scene.base.event.model.SceneFaceConditionsGetModel;
import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;
import com.tuya.smart.scene.base.manager.SceneActivityManager;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.scene.edit.activity.ManualAddActivity;
import com.tuya.smart.scene.edit.activity.SceneExtensionInfoActivity;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.impl.SmartCreatInteractorImpl;
import com.tuya.smart.scene.main.presenter.SceneListPresenter;
import com.tuya.smart.scene.util.ConditionUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.CommonUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.SchemaExt;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.SceneModifyActionEvent;
import com.syteno.stencil.event.type.SceneModifyActionEventModel;
import com.syteno.stencil.event.type.UIUpdateEventModel;
import com.syteno.stencil.utils.CountryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements each event interface, so the single bus registration in the constructor delivers
 * list, notice, condition, task, face and delete events here. Subclasses supply getDataModel,
 * isMaunalCondition and saveScene.
 */
public abstract class BaseScenePresenter extends BasePresenter implements AddSceneListEvent, SceneModifyActionEvent, AddSceneNoticeTaskEvent,
        SceneConditionRefreshEvent, SceneTaskRefreshEvent, SceneFaceConditionsGetEvent, SceneDeleteEvent {
    /**
     * Fallback cover colour that setSceneImage uses when the shared colour list is null or empty.
     * It keeps its '#' prefix, which getCoverColor strips.
     */
    private static final String DEFAULT_COLOR = "#63A993";

    public static final String EXTRA_KEY_SCENE_PRECONDITIONS = "scene_preconditions";
    public static final String EXTRA_KEY_SCENE_DATA = "scene_data";
    public static final String EXTRA_KEY_SCENE_MAP_DATA = "scene_map_data";

    /**
     * Entity-type codes compared in editCondition against SceneCondition.getEntityType(). Other
     * types there are matched by bare numbers.
     */
    public static final int ENTITY_TYPE_DEVICE = 1;
    public static final int ENTITY_TYPE_WEATHER = 3;
    public static final int ENTITY_TYPE_TIMER = 6;
    public static final int ENTITY_TYPE_PIR = 7;

    /**
     * Codes switched on in handleMessage through msg.what. Most cases expect a Result in msg.obj.
     */
    public static final int MSG_SCENE_CREATE_SUCC = 1102;
    public static final int MSG_SCENE_CREATE_FAIL = 1103;
    public static final int MSG_SCENE_DELETE_SUCC = 1104;
    public static final int MSG_SCENE_DELETE_FAIL = 1105;
    public static final int MSG_SCENE_MODIFY_SUCC = 1106;
    public static final int MSG_SCENE_MODIFY_FAIL = 1107;
    public static final int WHAT_ZIGBEE_VALIDATE = 1108;
    public static final int WHAT_ZIGBEE_RETRY = 1109;
    public static final int WHAT_ZIGBEE_VALIDATE_DELETE = 1110;
    public static final int WHAT_ZIGBEE_DELETE_RETRY = 1111;
    public static final int WHAT_ZIGBEE_EDIT_SHOW_EMPTY = 1112;


    /**
     * The WHAT_CONDITION_ALL_SUC reply carries a map whose two boolean entries overwrite the face
     * and door flags.
     */
    public static final int WHAT_CONDITION_ALL_SUC = 1120;
    public static final int WHAT_ENABLE_AUTO_SUC = 1121;
    public static final int WHAT_ENABLE_AUTO_FAIL = 1122;

    /**
     * Preload replies are forwarded to the view's preloadSceneDataSuccess and
     * preloadSceneDataFailed.
     */
    public static final int WHAT_PRELOAD_SCENE_SUC = 1131;
    public static final int WHAT_PRELOAD_SCENE_FAIL = 1132;


    /**
     * Screen hosting the presenter. Several methods read its launching intent again for extras
     * such as createSceneSourceType and devId, and it receives the result set before it finishes.
     */
    protected Activity mContext;
    protected ISceneEditView mView;
    private StatService statService;
    /**
     * Created once in the constructor through getDataModel. onDestroy casts it to BaseModel, so
     * the model of every subclass must extend BaseModel or destroy will throw.
     */
    protected IBaseSceneModel mModel;


    /**
     * Looked up from the micro-service manager. The edit methods call both services without a null
     * check, so they must be registered before any edit runs.
     */
    private AbsSceneConditionService mSceneConditionService;
    private AbsSceneActionService mSceneActionService;

    /**
     * Answers checkLimit. It is built over a repository that is given this presenter's handler.
     */
    private SmartCreatInteractorImpl mSmartCreatInteractor;
    /**
     * True when the screen is launched with extra_isSmartCreate, with an isAutoType extra, or from
     * a zigbee sub-device. It shows the bottom save button and decides the enable dialog and the
     * stat event.
     */
    protected boolean isSmartCreate;
    /**
     * Value of the isAutoType extra, or -1 when the extra is absent. In initView, 2 seeds a task
     * and 4 seeds a condition, and the same two values pick the createAutoSuc report in the enable
     * handlers.
     */
    private int mAutoType;
    /**
     * gotoSceneExtensionInfoActivity forwards these display flags unchanged. Of these, only
     * isHomeButtonChecked is read back, in updateExtentionInfo.
     */
    protected boolean isMaunalCondition = false;
    protected boolean isNeedShowHomeButton = true;
    protected boolean isNeedEffectivePeriod = true;
    protected boolean isHomeButtonChecked = true;
    protected boolean isNeedCoverStyle = true;
    protected boolean isNeedCoverIcon = false;
    protected boolean isNeedShowDelete = true;

    /**
     * Set when a save is refused for a blank name. updateExtentionInfo clears it and retries
     * saveScene once a name comes back.
     */
    protected boolean isNeedSavaAuto = false;

    /**
     * Cover style. After setSceneImage, mColorString holds a '#'-prefixed colour until
     * getCoverColor strips the prefix in place.
     */
    private String mIconUrl;
    private String mColorString;
    protected String sceneName = "";
    /**
     * Seeded from intent extras in initView and overwritten by the WHAT_CONDITION_ALL_SUC reply.
     */
    private boolean isExistFaceDetect;
    private boolean isExistDoorreconition;

    /**
     * Set when the launching devId is a zigbee sub-device, or when an edited panel-bound scene has
     * a local zigbee sub-device task. It hides some conditions and adds gateway extras in
     * gotoZigbeeDeivce.
     */
    protected boolean isRnZigbee;
    protected boolean isAllDevices;
    /**
     * Mesh id of the sub-device that switched on zigbee mode. gotoZigbeeDeivce sends it as gwId.
     */
    private String mGatewayId;
    /**
     * Sticky dirty flag. Most edit paths and events set it, and nothing in this class resets it
     * except updateExtentionInfo, which reads it from the returned bundle.
     */
    private boolean hasUpdate = false;
    private List<String> mDefaultBg;

    /**
     * getDataModel is called on the subclass before the subclass constructor body runs, so it must
     * not rely on subclass fields. The bus registration here is paired with the unregister in
     * onDestroy.
     */
    public BaseScenePresenter(Activity context, ISceneEditView view) {
        super(context);
        this.mContext = context;
        this.mView = view;
        mModel = getDataModel();
        statService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        mSceneConditionService =  MicroContext.getServiceManager().findServiceByInterface(AbsSceneConditionService.class.getName());
        mSceneActionService =  MicroContext.getServiceManager().findServiceByInterface(AbsSceneActionService.class.getName());
        TuyaSdk.getEventBus().register(this);
        SmartResporityImpl smartRespority = new SmartResporityImpl(mContext, mHandler);
        mSmartCreatInteractor = new SmartCreatInteractorImpl(smartRespority);
    }

    /**
     * Returns the colour without its leading '#' and strips the prefix from the field itself. For
     * example, "#63A993" becomes "63A993", and later calls return that same value. A null or empty
     * colour is returned as it is.
     */
    protected String getCoverColor() {
        if (!TextUtils.isEmpty(mColorString) && mColorString.startsWith("#")) {
            mColorString = mColorString.substring(1);
        }
        return mColorString;
    }

    public void setSceneName(String name) {
        sceneName = name;
    }

    public String getSceneName() {
        return sceneName;
    }

    /**
     * Stored exactly as given. setSceneImage passes a '#'-prefixed value in both of its branches.
     */
    public void setColorString(String mColorString) {
        this.mColorString = mColorString;
    }

    public void setNeedShowHomeButton(boolean isNeedShowHomeButton) {
        this.isNeedShowHomeButton = isNeedShowHomeButton;
    }

    public void setNeedEffectivePeriod(boolean needEffectivePeriod) {
        isNeedEffectivePeriod = needEffectivePeriod;
    }

    public void setNeedCoverStyle(boolean needCoverStyle) {
        isNeedCoverStyle = needCoverStyle;
    }

    public void setNeedCoverIcon(boolean needCoverIcon) {
        isNeedCoverIcon = needCoverIcon;
    }

    public void setMaunalCondition(boolean maunalCondition) {
        isMaunalCondition = maunalCondition;
    }

    public void setNeedShowDelete(boolean needShowDelete) {
        this.isNeedShowDelete = needShowDelete;
    }

    /**
     * Passes a snapshot of the current cover, name and flags. updateExtentionInfo later reads
     * values under that screen's extra keys.
     */
    public void gotoSceneExtensionInfoActivity(int sceneEditType) {
        SceneExtensionInfoActivity.launchSceneExtensionInfoActivity(mContext, sceneEditType, mView.getType(),
                isSmartCreate, isMaunalCondition(), isNeedShowHomeButton, isHomeButtonChecked, isNeedEffectivePeriod,
                isNeedCoverStyle, isNeedCoverIcon, mIconUrl, mColorString, sceneName, isNeedShowDelete);
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    /**
     * Called from the base constructor, before the subclass's own fields are initialised.
     */
    protected abstract IBaseSceneModel getDataModel();

    /**
     * Opens the editor that matches the condition's entity type and passes the condition, usually
     * as JSON, together with the scene id. Types with no matching branch do nothing.
     */
    public void editCondition(SceneCondition condition, int position) {
        if (condition.getEntityType() == ENTITY_TYPE_WEATHER) {

            List<Object> exprList = condition.getExpr();
            boolean isSupportValueOperation = false;

            // The cast of the first expression to a list throws if the expression has another
            // shape. The exception is printed and the option-list editor is opened instead.
            try {
                if (null != exprList && 0 < exprList.size()) {
                    List<Object> exprs = (List<Object>) exprList.get(0);

                    // a numeric operand at index 2 means a value comparison is supported
                    if (2 < exprs.size()) {
                        // Example: a first expression like [a, b, 25] has an Integer at index 2
                        // and opens the value editor. A string at that index, or a shorter
                        // expression, opens the option list.
                        Object operate = exprs.get(2);
                        if (operate instanceof Integer) {
                            isSupportValueOperation = true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isSupportValueOperation) {
                mSceneConditionService.openConditionValueOperatorActivity(mContext, position, mModel.getSceneBean().getId(), JSON.toJSONString(condition), true);
            } else {
                mSceneConditionService.openConditionOperateListActivity(mContext, position, mModel.getSceneBean().getId(), JSON.toJSONString(condition), true);
            }
        } else if (condition.getEntityType() == 16) {
            // Type 16 always uses the option list and skips the operand check done for weather.
            mSceneConditionService.openConditionOperateListActivity(mContext, position, mModel.getSceneBean().getId(), JSON.toJSONString(condition), true);
        } else if (condition.getEntityType() == ENTITY_TYPE_TIMER) {
            mSceneConditionService.openConditionTimerActivity(mContext, position, mModel.getSceneBean().getId(), condition);
        } else if (condition.getEntityType() == 9) {
            // Type 9 edits all face conditions of the entity together, so the tapped position is
            // not passed on.
            List<SceneCondition> faceConditions = mModel.getAllFaceConditions(condition.getEntityId());

            mSceneConditionService.openFaceDetectActivity(mContext, condition.getEntityId(), mModel.getSceneBean().getId(), JSON.toJSONString(faceConditions));
        } else if (condition.getEntityType() == 11) {
            mSceneConditionService.openDoorRecoginitionActivity(mContext, condition.getEntityId(), mModel.getSceneBean().getId(), position, JSON.toJSONString(condition));
        } else if (condition.getEntityType() == ENTITY_TYPE_PIR
                || condition.getEntityType() == ENTITY_TYPE_DEVICE
                || condition.getEntityType() == 13) {
            // These device-backed types need the device in the local cache. Without it the tap
            // does nothing and no loading view is shown.
            final DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(condition.getEntityId());
            if (deviceBean == null) {
                return;
            }
            // The loading view stays up until either callback hides it.
            ProgressUtils.showLoadingViewFullPage(mContext);
            TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(condition.getEntityId(), new ITuyaResultCallback<List<TaskListBean>>() {
                @Override
                public void onSuccess(List<TaskListBean> taskBeanList) {
                    ProgressUtils.hideLoadingViewFullPage();
                    // Percent and hour flags come from the device schema for the condition's
                    // sub-ids. Only the option-list editor receives them.
                    Map<String, SchemaExt> schemaMap = SceneUtil.getSchemaMap(TuyaHomeSdk.getDataInstance().getDeviceBean(condition.getEntityId()));
                    boolean isPercent = PercentUtils.isPercent(schemaMap, condition.getEntitySubIds());
                    boolean isPercent1 = PercentUtils.isPercent1(schemaMap, condition.getEntitySubIds());
                    boolean isHour = SceneUtil.isSecndsToHour(schemaMap, condition.getEntitySubIds());
                    ConditionBeanWrapper conditionBeanWrapper = ConditionUtil.taskTransConditionBeanWrapper(taskBeanList, condition, condition.getEntityId());
                    // A null wrapper returns without opening any editor. The loading view has
                    // already been hidden above.
                    if (conditionBeanWrapper == null) {
                        return;
                    }
                    String type = conditionBeanWrapper.getType();
                    // A "value" type opens the numeric comparator. Any other type, including null,
                    // opens the option list.
                    if (TextUtils.equals(type, "value")) {
                        mSceneConditionService.openConditionValueOperatorActivity(mContext, position,
                                mModel.getSceneBean().getId(), JSON.toJSONString(condition), true, condition.getEntityId());
                    } else {
                        mSceneConditionService.openConditionOperateListActivity(mContext, position, mModel.getSceneBean().getId(), JSON.toJSONString(condition), condition.getEntityId(), isPercent, isPercent1, isHour);
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    ProgressUtils.hideLoadingViewFullPage();
                    // Releases the click latch so the user can tap again after the error tip.
                    mView.setHasClickOnce(false);
                    NetworkErrorHandler.showErrorTip(mContext, errorCode, error);
                }
            });

        } else if (condition.getEntityType() == 10) {

            // Type 10 opens geofence selection only when CountryUtils.isForeign() is true.
            // Otherwise a not-supported toast is shown.
            if (CountryUtils.isForeign()) {
                mSceneConditionService.openGeofenceSelectActivity(mContext, position, mModel.getSceneBean().getId(), JSON.toJSONString(condition));
            } else {
                ToastUtil.shortToast(mContext, R.string.scene_android_not_support);
            }

        }
    }

    /**
     * Accepts ASCII digits only, with no sign or decimal point. "42" passes, while "-5" and "2.5"
     * fail and are treated as text by the callers. The pattern is compiled again on every call.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Routes a task tap to the editor chosen by its action executor. tempTaskPosition is forwarded
     * as extra_task_temp_id or taskPosition, and executors with no matching branch do nothing.
     */
    public void editTask(SceneTask task, int position, int tempTaskPosition) {

        String actionExecutor = task.getActionExecutor();
        // Executors that start with "rule" refer to other scenes. Every task of the same family is
        // gathered and passed as "scenes" along with the tapped entity.
        if (!TextUtils.isEmpty(actionExecutor) && actionExecutor.startsWith("rule")) {
            List<SceneTask> list = mModel.getAllSceneTaskList();
            ArrayList<SceneTask> scenes = new ArrayList<>();
            // ruleTrigger collects only ruleTrigger tasks and opens the manual chooser. Any other
            // rule executor collects ruleEnable and ruleDisable tasks together and opens the smart
            // chooser.
            if (TextUtils.equals(actionExecutor, "ruleTrigger")) {
                for (SceneTask sceneTask : list) {
                    // Tasks with no executor are skipped, which avoids calling equals on null.
                    if (TextUtils.isEmpty(sceneTask.getActionExecutor())) {
                        continue;
                    }
                    if (sceneTask.getActionExecutor().equals("ruleTrigger")) {
                        scenes.add(sceneTask);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("entityId", task.getEntityId());
                intent.putExtra("scenes", scenes);
                intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                mSceneActionService.gotoChooseManualActivity(mContext, intent);
            } else {
                for (SceneTask sceneTask : list) {
                    if (TextUtils.isEmpty(sceneTask.getActionExecutor())) {
                        continue;
                    }
                    if (sceneTask.getActionExecutor().equals("ruleEnable")
                            || sceneTask.getActionExecutor().equals("ruleDisable")) {
                        scenes.add(sceneTask);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("entityId", task.getEntityId());
                intent.putExtra("scenes", scenes);
                intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                mSceneActionService.gotoChooseSmartActivity(mContext, intent);
            }

        } else if (TextUtils.equals(actionExecutor, "appPushTrigger")
                || TextUtils.equals(actionExecutor, "mobileVoiceSend")
                || TextUtils.equals(actionExecutor, "smsSend")) {
            // All three notification executors share one push operator screen, which receives only
            // the scene id.
            Intent intent = new Intent();
            intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            mSceneActionService.gotoPushOperatorActivity(mContext, intent);
        } else if (TextUtils.equals(actionExecutor, "delay")) {
            Intent intent = new Intent();
            intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            intent.putExtra("extra_task_temp_id", tempTaskPosition);
            mSceneActionService.gotoDelayActivity(mContext,intent);
        } else if (TextUtils.equals(actionExecutor,"irIssueVii")) {

            // If no panel service is registered, the UI info is still updated below but no panel
            // opens.
            AbsPanelCallerService service = MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());

            String devId = task.getEntityId();
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {

                // set ui update
                String ui = task.getUiid();
                if (!TextUtils.isEmpty(ui)) {
                    try {
                        // The uiid JSON supplies id and android_online, which are joined as
                        // id_online into the cached product's UI info. Parse or cast errors are
                        // printed, and the panel still opens.
                        JSONObject uiObject = JSON.parseObject(ui);
                        String uiId = (String) uiObject.get("id");
                        String uiOnline = (String) uiObject.get("android_online");
                        if (deviceBean.getProductBean().getUiInfo() != null) {
                            deviceBean.getProductBean().getUiInfo().setUi(uiId + "_" + uiOnline);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                if (service != null) {
                    Map<String,Object> extraProperty = task.getExtraProperty();
                    Bundle bundle = new Bundle();
                    // Every extra property is flattened with String.valueOf, so numbers and
                    // booleans reach the panel as text. For example, 5 becomes "5".
                    for (Map.Entry<String,Object> item : extraProperty.entrySet()) {
                        bundle.putString(item.getKey(),String.valueOf(item.getValue()));
                    }

                    Map<String,Object> executorProperty = task.getExecutorProperty();
                    bundle.putString("executorProperty",JSON.toJSONString(executorProperty));
                    bundle.putInt("taskPosition",tempTaskPosition);
                    service.goPanel(mContext,deviceBean,null,bundle);
                }
            }
        } else if (TextUtils.equals(task.getActionExecutor(), "deviceGroupDpIssue")) {
            Intent intent = new Intent();
            // The entity id is parsed as a numeric group id, and Long.parseLong throws on any
            // other text. An uncached group stops the tap.
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));

            if (groupBean == null) {
                return;
            }

            List<DeviceBean> deviceBeanList = groupBean.getDeviceBeans();
            if (deviceBeanList != null && !deviceBeanList.isEmpty()) {

                DeviceBean tmpDeviceBean = deviceBeanList.get(0);

                // Picks the last member whose product id matches the group's and falls back to the
                // first member. For example, members with products A, B, B under a group of
                // product B give the third member.
                for (DeviceBean tmpBean : deviceBeanList) {
                    if (TextUtils.equals(groupBean.getProductId(), tmpBean.getProductId())) {
                        tmpDeviceBean = tmpBean;
                    }
                }

                // A group with no members omits devId, and the editor still opens.
                intent.putExtra("devId", tmpDeviceBean.getDevId());
            }
            intent.putExtra("extra_task_data", JSON.toJSONString(task));
            intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            intent.putExtra("extra_task_temp_id", tempTaskPosition);
            intent.putExtra("extra_group_id",Long.valueOf(task.getEntityId()));
            intent.putExtra("extra_is_group", true);
            intent.putExtra("createSceneSourceType", mContext.getIntent().getStringExtra("createSceneSourceType"));
            // boundedPanel is true for either kind of panel binding.
            intent.putExtra("boundedPanel", mModel.getSceneBean().isBoundForPanel() || mModel.getSceneBean().isBoundForWiFiPanel());
            intent.putExtra("panelType", mModel.getSceneBean().getPanelType());

            mSceneActionService.gotoActionCreateListActivity(mContext, intent);


        } else if (TextUtils.equals(task.getActionExecutor(), "dpIssue")
                || TextUtils.equals(task.getActionExecutor(), "toggle")
                || TextUtils.equals(task.getActionExecutor(), "dpStep")) {
            Intent intent = new Intent();
            // The device must be in the local cache. Unlike the group branch, this branch also
            // sends boundForPanel on its own, separate from the combined boundedPanel flag.
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
            if (deviceBean == null) {
                return;
            }
            intent.putExtra("devId", task.getEntityId());
            intent.putExtra("extra_task_data", JSON.toJSONString(task));
            intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            intent.putExtra("extra_task_temp_id", tempTaskPosition);
            if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
                intent.putExtra("extra_group_id",Long.valueOf(task.getEntityId()));
                intent.putExtra("extra_is_group", true);
            }
            intent.putExtra("boundedPanel", mModel.getSceneBean().isBoundForPanel() || mModel.getSceneBean().isBoundForWiFiPanel());
            intent.putExtra("boundForPanel", mModel.getSceneBean().isBoundForPanel());
            intent.putExtra("createSceneSourceType", mContext.getIntent().getStringExtra("createSceneSourceType"));
            intent.putExtra("panelType", mModel.getSceneBean().getPanelType());
            mSceneActionService.gotoActionCreateListActivity(mContext, intent);
        }
    }

    public void getSceneAppearances(SceneCacheDataManager.SceneAppearanceListener listener) {
        mModel.getSceneAppearance(listener);
    }


    public void sceneUpdate() {
        // Only marks the scene dirty for hasSceneEdit.
        hasUpdate = true;
    }

    /**
     * Validates in order: at least one task, then no conflicting conditions when all conditions
     * must hold, then a non-blank name. Each failure releases the click latch and returns false. A
     * blank name also sets isNeedSavaAuto, so the save resumes once a name is returned.
     */
    protected boolean checkSceneIsOk() {
        List<SceneTask> tasks = mModel.getAllSceneTaskList();
        if (null == tasks || tasks.isEmpty()) {
            mView.setHasClickOnce(false);
            mView.showAttentionToast(mContext.getString(R.string.actions_not_empty));
            return false;
        }

        List<SceneCondition> allConditions = mModel.getAllSceneConditionList();
        // Match type 2 means all conditions must hold. In that mode the conflict check runs
        // first, and the name check below still applies.
        final boolean isConditionMatchAll = (mModel.getSceneBean().getMatchType() == 2 ? true : false);

        if (isConditionMatchAll) {
            boolean isExistConflictContionWhenAndMode = ConditionUtil.existConflictConditionWhenAndMode(allConditions);

            if (isExistConflictContionWhenAndMode) {
                mView.setHasClickOnce(false);
                mView.showAttentionToast(mContext.getString(R.string.ty_scene_not_support_and_multi_condition));
                return false;
            }
        }

        // Reads the name from the view, not from the sceneName field. A name made only of spaces
        // counts as blank.
        final String sceneName = mView.getSceneName();
        if (TextUtils.isEmpty(sceneName) || CommonUtil.isStringAllSpace(sceneName)) {
            mView.setHasClickOnce(false);
            isNeedSavaAuto = true;
            // The argument tells the view whether the host screen is ManualAddActivity.
            mView.feedBackCheckName(mContext instanceof ManualAddActivity);
            return false;
        }

        return true;
    }

    /**
     * Type 0 checks checkMaunalIsInLimit. Any other value checks checkSceneIsInLimit.
     */
    public boolean checkLimit(int type) {
        if (type == 0) {
            return mSmartCreatInteractor.checkMaunalIsInLimit();
        }
        return mSmartCreatInteractor.checkSceneIsInLimit();
    }

    public SmartSceneBean getSceneBean() {
        return mModel.getSceneBean();
    }

    public Map<String, SmartSceneBean> getSceneMap() {
        return mModel.getSceneMap();
    }

    public void enableSmart(String id) {
        // The stat event is recorded only when the stat service exists. The model call always
        // runs.
        if (null != statService) {
            statService.event("7459a8c7154929a2c2b94352b0720fc6");
        }

        mModel.enableSmart(id);
    }

    public void disableSmart(String id) {
        if (null != statService) {
            statService.event("234cd330202851f8115d740f5df0423b");
        }

        mModel.disableSmart(id);
    }

    /**
     * Recommended scenes use their own delete. A manual scene that is not a local linkage and has
     * a local zigbee sub-device task goes through gateway validation first. Every other scene is
     * deleted directly.
     */
    public void delete() {
        if (mModel.getSceneBean().isRecommended()) {
            mModel.deleteRecommendScene();
        } else {
            List<SceneTask> zigbeeTasks = mModel.getOldSceneTaskList();
            boolean isHasZigbeeTask = false;
            SmartSceneBean sceneBean = mModel.getSceneBean();
            if (!sceneBean.isLocalLinkage() && (SceneConditionManager.getInstance().isManual(sceneBean.getConditions()))) {
                // Scans the task list from getOldSceneTaskList, not the edited list. The first
                // qualifying task with a mesh id decides: if it is offline a dialog is shown and
                // nothing is deleted, and if it is online the loop stops.
                for (SceneTask sceneTask : zigbeeTasks) {
                    String meshId = sceneTask.getEntityId();
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(meshId);
                    if (deviceBean != null && deviceBean.isZigBeeSubDev() && SceneUtil.isLocalSceneTask(sceneTask)) {
                        if (!TextUtils.isEmpty(deviceBean.getMeshId())) {
                            isHasZigbeeTask = true;
                            if (!deviceBean.getIsOnline()) {
                                FamilyDialogUtils.showConfirmAndCancelDialog(this.mContext, "", mContext.getString(com.tuya.smart.scene.biz.api.R.string.scene_zigbee_offline));
                                return;
                            }
                            break;
                        }
                    }
                }
                if (isHasZigbeeTask) {
                    // The validation view is shown before the zigbee delete starts. handleMessage
                    // hands the maps from the delete validation cases to hideZigbeeViewDelete.
                    mView.showDeleteZigbeeValidateView();
                    mModel.zigbeeAllDelete(zigbeeTasks);
                } else {
                    mModel.deleteScene();
                }
            } else {
                mModel.deleteScene();
            }
        }
    }


    public void addSceneCondition(int conditionType) {

        // Type 99 needs no editor. It replaces every condition of the shared edited scene with one
        // bare type-99 condition and signals a condition refresh at position -1. Any other type
        // opens the condition picker.
        if (conditionType == 99) {
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99);
            List<SceneCondition> list = new ArrayList<>();
            list.add(condition);
            SceneDataModelManager.getInstance().getCurEditSmartSceneBean().setConditions(list);
            SceneEventSender.updateSceneCondition(-1, false);
        } else {
            SceneActivityManager.getInstance().gotoConditionActivity(mContext, conditionType, mModel.getSceneBean().getId());
        }
    }

    public void addSceneTask(String actionExecutor) {
        // On manual scenes, ruleEnable is swapped for ruleTrigger before the action picker opens.
        // The picker also gets the current task list, the source type, the panel type and the
        // panel binding.
        if (isMaunalCondition) {
            if (TextUtils.equals(actionExecutor, "ruleEnable")) {
                actionExecutor = "ruleTrigger";
            }
        }

        SceneActivityManager.getInstance().gotoActionActivity(mContext, actionExecutor, mModel.getSceneBean().getId()
                , false, mModel.getAllSceneTaskList(),
                mContext.getIntent().getStringExtra("createSceneSourceType"), mModel.getSceneBean().getPanelType(), isBoundedPanel());
    }

    /**
     * Reads the launching intent to set up the screen. With an isAutoType extra it enters
     * smart-create mode and seeds a task or a condition. Otherwise the zigbee, panel and source
     * flags decide which tips and conditions the view shows. Both paths then load conditions, read
     * the face and door extras and send a stat event.
     */
    public void initView() {
        mAutoType = mContext.getIntent().getIntExtra("isAutoType", -1);
        isSmartCreate = mContext.getIntent().getBooleanExtra("extra_isSmartCreate", false);
        if (mAutoType != -1) {
            isSmartCreate = true;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    switch (mAutoType) {
                        case 2:
                            initTaskData();
                            break;
                        case 4:
                            initConditionData();
                            break;
                        default:
                            break;
                    }
                }
            };
            // The seeding is posted to the presenter's handler instead of running inline, so on
            // the same thread it runs after initView has finished.
            mHandler.post(runnable);

        } else {
            String devId = mContext.getIntent().getStringExtra("devId");
            isAllDevices = mContext.getIntent().getBooleanExtra("create_scene_is_all_devices", false);
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            // Launching from a zigbee sub-device forces smart-create mode and keeps the device's
            // gateway mesh id.
            if (null != deviceBean && deviceBean.isZigBeeSubDev()) {
                isRnZigbee = true;
                mGatewayId = deviceBean.getMeshId();
                isSmartCreate = true;
            }

            boolean isLocalLinkage = false;
            // Only an edit presenter with a loaded scene checks it here. A panel-bound scene
            // switches to zigbee mode using the gateway of the first local zigbee sub-device task.
            if (this instanceof SceneEditPresenter && mModel.getSceneBean() != null) {
                boolean isBoundForPanel = mModel.getSceneBean().isBoundForPanel();
                isLocalLinkage = mModel.getSceneBean().isLocalLinkage();
                if (isBoundForPanel) {

                    List<SceneTask> tasks = mModel.getAllSceneTaskList();
                    for (SceneTask sceneTask : tasks) {
                        String meshId = sceneTask.getEntityId();
                        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(meshId);
                        if (bean != null && bean.isZigBeeSubDev() && SceneUtil.isLocalSceneTask(sceneTask)) {
                            isRnZigbee = true;
                            mGatewayId = bean.getMeshId();
                            break;
                        }
                    }
                }
            }
            mDefaultBg = SceneDataModelManager.getInstance().getSceneBgs();
            if (isRnZigbee && (mDefaultBg == null || mDefaultBg.isEmpty())) {
                if (this instanceof SceneCreatePresenter) {
                    mDefaultBg = SceneListPresenter.defualtBgs;
                }
            }
            // Keeps the scene's own cover colour and icon. When the colour is empty, a random one
            // is chosen from the shared list.
            if (null != mModel.getSceneBean()) {
                setSceneImage(mModel.getSceneBean().getCoverColor(), mModel.getSceneBean().getCoverIcon());
            }
            String type = mContext.getIntent().getStringExtra("createSceneSourceType");

            // Zigbee mode, a panel binding or any non-empty source type hides the restricted
            // conditions through hideZigeeCondition.
            boolean isOnlyZigbee = (isRnZigbee || isBoundedPanel() || !TextUtils.isEmpty(type));
            if (isOnlyZigbee) {
                mView.hideZigeeCondition();
            }
            boolean isManual = TextUtils.equals(type, "createScene");
            // A panel-bound scene whose panel type is not 1 also gets the manual tips, just like a
            // createScene source.
            boolean isBoundedCompleteManual = isBoundedPanel() && mModel.getSceneBean().getPanelType() != 1;
            if (isManual || isBoundedCompleteManual) {
                mView.showManualTips();
            }
            if (isLocalLinkage) {
                mView.showSmartTips();
            }
        }
        if (isSmartCreate) {
            mView.showBottomSave();
        }
        mModel.getConditionList();

        // These intent values may be overwritten later by the WHAT_CONDITION_ALL_SUC reply.
        isExistFaceDetect = mContext.getIntent().getBooleanExtra("extra_exist_faceDetect", false);
        isExistDoorreconition = mContext.getIntent().getBooleanExtra("extra_exist_doorreconition", false);
        buryPoint();
    }

    public abstract boolean isMaunalCondition();

    /**
     * Reports that the screen opened, tagged "panel" when the scene is bound or a source type
     * exists and "smart" otherwise. New or smart-create screens send one event, and edit pages
     * send another.
     */
    private void buryPoint() {
        if (statService != null) {
            Map<String, String> params = new HashMap<>();
            String createSceneSourceType = mContext.getIntent().getStringExtra("createSceneSourceType");
            boolean sourcePanel = isBoundedPanel() || !TextUtils.isEmpty(createSceneSourceType);
            params.put("source", sourcePanel ? "panel" : "smart");
            if (isSmartCreate || !mView.isEditPage()) {
                statService.event("8b4633269119ecbb7b1f4c873d97f08f", params);
            } else {
                statService.event("3929ec701cad0860fa9bba25a08ac341", params);
            }
        }
    }

    /**
     * Applies the values returned by the extension-info screen. A missing name becomes empty and
     * the home button defaults to checked. Icon and colour are overwritten even when absent, so
     * they become null.
     */
    public void updateExtentionInfo(Intent intent) {
        if (null != intent && null != intent.getExtras()) {
            Bundle bundle = intent.getExtras();
            hasUpdate = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_SCENE_UPDATE, false);
            sceneName = bundle.getString(SceneExtensionInfoActivity.EXTRA_SCENE_NAME, "");
            isHomeButtonChecked = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_HOME_BUTTON_CHECKED, true);
            mIconUrl = bundle.getString(SceneExtensionInfoActivity.EXTRA_ICON_URL);
            mColorString = bundle.getString(SceneExtensionInfoActivity.EXTRA_COLOR_STRING);
            // An unsaved scene's effective period comes back here, to be sent when it is created.
            PreCondition period = (PreCondition) bundle.getSerializable("extra_cache_period");
            // Replaces any existing preconditions with the single returned period. With no period,
            // the current preconditions are kept.
            if (period != null) {
                List<PreCondition> periods = new ArrayList<>();
                periods.add(period);
                mModel.getSceneBean().setPreConditions(periods);
            }
            // The view's period and name are refreshed even when no period came back.
            mView.updateEffectivePeriod();
            mView.showSceneName(sceneName);
            // Resumes a save that checkSceneIsOk stopped for a blank name. The click latch is set
            // to true before saveScene runs again.
            if (isNeedSavaAuto) {
                isNeedSavaAuto = false;
                mView.setHasClickOnce(true);
                saveScene();
            }
        }
    }

    /**
     * Besides the subclass's own trigger, it is called from updateExtentionInfo when a save
     * blocked by a blank name resumes.
     */
    public abstract void saveScene();


    /**
     * Modify-action events are received but ignored.
     */
    @Override
    public void onEvent(SceneModifyActionEventModel model) {


    }

    /**
     * Handles replies posted to the presenter's handler. Every handled case returns true, and
     * unknown codes fall through to the base class. sceneBean is read once before the switch, and
     * the failure cases use it to report the failed action.
     */
    @Override
    public boolean handleMessage(Message msg) {
        SmartSceneBean sceneBean = mModel.getSceneBean();
        switch (msg.what) {
            case MSG_SCENE_CREATE_SUCC:
                Result successResp = (Result) msg.obj;
                SceneBean createSceneBean = (SceneBean) successResp.getObj();
                // 先更新SCENECACHE中的数据，之后再去刷新
                SmartSceneBean smartSceneBean = new SmartSceneBean(createSceneBean);
                SceneDataModelManager.getInstance().getSceneBeanMap().put(createSceneBean.getId(), smartSceneBean);

                // A scene with no conditions, or with only one condition of entity type 99, sends
                // sendSceneTabSwitch(true). Any other condition list sends false.
                List<SceneCondition> conditionList = createSceneBean.getConditions();
                if (conditionList == null || conditionList.isEmpty() || (conditionList.size() == 1 && conditionList.get(0).getEntityType() == 99)) {
                    SceneEventSender.sendSceneTabSwitch(true);
                } else {
                    SceneEventSender.sendSceneTabSwitch(false);
                }

                SceneEventSender.closeBeforeActivity();
                SceneEventSender.closeCreateActivity();
                // Create success always reports createZigbee as true, while a failure reports it
                // as false only in zigbee mode.
                new SceneActionBusiness().createZigbee(mContext, true);
                new SceneActionBusiness().sceneAction(mContext, SceneAction.ADD.getAction(), true, createSceneBean.getId(), isSmartScene(createSceneBean) ? "automation" : "manual");
                // Only a smart-created automation that is not recommended asks about enabling
                // through a dialog. That path skips the toast and does not finish the screen here.
                if (isSmartCreate && isSmartScene(createSceneBean) && !mModel.isRecommended()) {
                    mView.showEnableDialog(createSceneBean.getId());
                } else {
                    TYToast.showIcon(mContext, mContext.getString(R.string.save_success), ToastIcon.RIGHT);
                    // The result type is 1 for create, 3 for modify and 2 for delete, and modify
                    // and delete also attach their scene.
                    backAndUpdateSceneList(null, 1);
                }
                break;
            case MSG_SCENE_CREATE_FAIL:
                if (isRnZigbee) {
                    new SceneActionBusiness().createZigbee(mContext, false);
                }
                if (null != sceneBean) {
                    new SceneActionBusiness().sceneAction(mContext, SceneAction.ADD.getAction(), false, sceneBean.getId(), sceneBean.isSmartScene() ? "automation" : "manual");
                }
                Result resp = (Result) msg.obj;
                // Releases the click latch so the user can retry the save.
                mView.setHasClickOnce(false);
                mView.showAttentionToast(resp.getError());
                break;
            case MSG_SCENE_MODIFY_SUCC:
                TYToast.showIcon(mContext, mContext.getString(R.string.save_success), ToastIcon.RIGHT);
                Result modifySucResp = (Result) msg.obj;
                // The modify reply carries a SmartSceneBean, while the create reply carries a
                // SceneBean that is wrapped before caching.
                SmartSceneBean modifySmartSceneBean = (SmartSceneBean) modifySucResp.getObj();
                SceneDataModelManager.getInstance().getSceneBeanMap().put(modifySmartSceneBean.getId(), modifySmartSceneBean);
                List<SceneCondition> conditions = modifySmartSceneBean.conditions;
                if(conditions==null || conditions.isEmpty() || (conditions.size()==1&&conditions.get(0).getEntityType()==99)){
                    SceneEventSender.sendSceneTabSwitch(true);
                }else{
                    SceneEventSender.sendSceneTabSwitch(false);
                }

                new SceneActionBusiness().sceneAction(mContext, SceneAction.UPDATE.getAction(), true, modifySmartSceneBean.getId(), modifySmartSceneBean.isSmartScene() ? "automation" : "manual");
                new SceneActionBusiness().editAuto(mContext, modifySmartSceneBean.getId());
                backAndUpdateSceneList(modifySmartSceneBean, 3);
                break;

            case MSG_SCENE_MODIFY_FAIL:
                Result modifyFailResp = (Result) msg.obj;
                if (null != sceneBean) {
                    new SceneActionBusiness().sceneAction(mContext, SceneAction.UPDATE.getAction(), false, sceneBean.getId(), sceneBean.isSmartScene() ? "automation" : "manual");
                }
                mView.setHasClickOnce(false);
                mView.showAttentionToast(modifyFailResp.getError());
                break;
            // Validate and retry replies are handled the same way. Create and edit replies go to
            // hideZigbeeView, and delete replies go to hideZigbeeViewDelete.
            case WHAT_ZIGBEE_VALIDATE:
                Result validResult = (Result) msg.obj;
                Map<String, List<Integer>> validMap = (Map<String, List<Integer>>) validResult.getObj();
                mView.hideZigbeeView(validMap);
                break;
            case WHAT_ZIGBEE_RETRY:
                Result validResultRetyr = (Result) msg.obj;
                Map<String, List<Integer>> validMapRetry = (Map<String, List<Integer>>) validResultRetyr.getObj();
                mView.hideZigbeeView(validMapRetry);
                break;
            case WHAT_ZIGBEE_VALIDATE_DELETE:
                Result validResultDelete = (Result) msg.obj;
                Map<String, List<Integer>> validDeleteMap = (Map<String, List<Integer>>) validResultDelete.getObj();
                mView.hideZigbeeViewDelete(validDeleteMap);
                break;
            case WHAT_ZIGBEE_DELETE_RETRY:
                Result validResultRetryDelte = (Result) msg.obj;
                Map<String, List<Integer>> validDeleteMapRetry = (Map<String, List<Integer>>) validResultRetryDelte.getObj();
                mView.hideZigbeeViewDelete(validDeleteMapRetry);
                break;
            case WHAT_ZIGBEE_EDIT_SHOW_EMPTY:
                mView.hideLoadingDialog();
                // Hides the loading view and posts an empty task list with code 30 on the SDK bus.
                TuyaSdk.getEventBus().post(new EventSceneZigbeeModel(30, new ArrayList<SceneTask>()));
                break;
            case MSG_SCENE_DELETE_SUCC:
                TYToast.showIcon(mContext, mContext.getString(R.string.ty_del_scene_succ), ToastIcon.RIGHT);
                Result deleteSucResp = (Result) msg.obj;
                SmartSceneBean successSceneBean = (SmartSceneBean) deleteSucResp.getObj();
                new SceneActionBusiness().sceneAction(mContext, SceneAction.DELETE.getAction(), true, successSceneBean.getId(), successSceneBean.isSmartScene() ? "automation" : "manual");
                new SceneActionBusiness().sceneDelete(mContext, successSceneBean.getId());
                backAndUpdateSceneList(successSceneBean, 2);
                break;


            case MSG_SCENE_DELETE_FAIL:
                Result deleteFailResp = (Result) msg.obj;

                if (null != sceneBean) {
                    new SceneActionBusiness().sceneAction(mContext, SceneAction.DELETE.getAction(), false, sceneBean.getId(), sceneBean.isSmartScene() ? "automation" : "manual");
                }
                mView.showAttentionToast(deleteFailResp.getError());
                break;

            case WHAT_CONDITION_ALL_SUC: {
                Result result = (Result) msg.obj;
                Map<String, Object> map = (Map<String, Object>) result.getObj();
                // Both keys must be present with Boolean values, because the casts unbox them
                // directly.
                isExistFaceDetect = (boolean) map.get("extra_exist_faceDetect");
                isExistDoorreconition = (boolean) map.get("extra_exist_doorreconition");

                break;
            }
            case WHAT_ENABLE_AUTO_SUC: {


                Result result = (Result) msg.obj;
                // The success reply carries the enabled scene id. Auto types 2 and 4 report
                // createAutoSuc with it, and other types only request a UI update.
                String id = (String) result.getObj();

                EventSender.sendUIUpdateRequest();
                switch (mAutoType) {
                    case 2:
                        new SceneActionBusiness().createAutoSuc(mContext, id);
                        break;
                    case 4:
                        new SceneActionBusiness().createAutoSuc(mContext, id);
                        break;

                    default:
                        break;
                }
                break;
            }
            case WHAT_ENABLE_AUTO_FAIL: {

                // Even on failure, auto types 2 and 4 report createAutoSuc after the error tip,
                // using the model's scene id when it has one.
                Result result = (Result) msg.obj;
                EventSender.sendUIUpdateRequest();

                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                switch (mAutoType) {
                    case 2:
                        sceneBean = mModel.getSceneBean();
                        if (null != sceneBean && !TextUtils.isEmpty(sceneBean.getId())) {
                            new SceneActionBusiness().createAutoSuc(mContext, sceneBean.getId());
                        }
                        break;
                    case 4:
                        sceneBean = mModel.getSceneBean();
                        if (null != sceneBean && !TextUtils.isEmpty(sceneBean.getId())) {
                            new SceneActionBusiness().createAutoSuc(mContext, sceneBean.getId());
                        }
                        break;

                    default:
                        break;
                }
                break;
            }
            case WHAT_PRELOAD_SCENE_SUC: {
                mView.preloadSceneDataSuccess();
                break;
            }
            case WHAT_PRELOAD_SCENE_FAIL: {
                Result result = (Result) msg.obj;
                mView.preloadSceneDataFailed(result.getError());
                break;
            }

            default:
                return super.handleMessage(msg);
        }

        return true;
    }

    /**
     * Finishes with the same result extras as backAndUpdateSceneList but sends none of its UI
     * update broadcasts.
     */
    public void onlyBack(SmartSceneBean sceneBean, int type) {

        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("SmartSceneBean", sceneBean);
        mContext.setResult(Activity.RESULT_OK, intent);
        mView.finishActivity();


    }

    /**
     * Requests a UI refresh through EventSender and the SDK event bus, then returns RESULT_OK with
     * the type and scene to the caller.
     */
    private void backAndUpdateSceneList(SmartSceneBean sceneBean, int type) {

        EventSender.sendUIUpdateRequest();
        TuyaSmartSdk.getEventBus().post(new UIUpdateEventModel(type));

        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("SmartSceneBean", sceneBean);
        mContext.setResult(Activity.RESULT_OK, intent);
        mView.finishActivity();
    }


    /**
     * A scene counts as smart when it has at least one condition, and null or empty lists give
     * false. The tab check above differs because it also treats a lone type-99 condition as
     * manual.
     */
    private boolean isSmartScene(SceneBean sceneBean) {
        return sceneBean.getConditions() == null || sceneBean.getConditions().isEmpty() ? false : true;
    }


    /**
     * Marks the scene edited and redraws the conditions. A name is generated only while the view's
     * name is empty, so a name already typed is not replaced.
     */
    @Override
    public void onEvent(SceneConditionRefreshModel model) {
        hasUpdate = true;
        mModel.sceneHasEdit();
        mView.updateConditionList(mModel.getConditionMenuList());
        if (TextUtils.isEmpty(mView.getSceneName())) {
            fillSceneName();
        }
    }

    /**
     * Task refreshes also call updateAction before reading the task menu list again.
     */
    @Override
    public void onEventMainThread(SceneTaskRefreshModel model) {
        hasUpdate = true;
        mModel.sceneHasEdit();
        mModel.updateAction();
        mView.updateTaskList(mModel.getTaskMenuList());
        if (TextUtils.isEmpty(mView.getSceneName())) {
            fillSceneName();
        }
    }

    public void preloadSceneData() {
        mModel.preloadSceneData(isSmartCreate);
    }

    /**
     * Builds the name from the first condition entry and the first task entry. If either list is
     * null or empty, nothing changes.
     */
    private void fillSceneName() {
        if (null != mModel.getConditionMenuList() && !mModel.getConditionMenuList().isEmpty() && null != mModel.getTaskMenuList() && !mModel.getTaskMenuList().isEmpty()) {
            sceneName = SceneUtil.titleGeneral(mContext, mModel.getConditionMenuList().get(0), mModel.getTaskMenuList().get(0));
            mView.showSceneName(sceneName);
        }
    }

    /**
     * Marks the scene dirty and redraws the task list from the model, without telling the model
     * about an edit.
     */
    @Override
    public void onEvent(AddSceneListTaskEventModel model) {
        hasUpdate = true;
        mView.updateTaskList(mModel.getTaskMenuList());
    }


    @Override
    public void onEvent(AddSceneNoticeTaskventModel model) {
        hasUpdate = true;
        mView.updateTaskList(mModel.getTaskMenuList());
    }


    /**
     * Replies through SceneEventSender with every face condition of the requested device.
     */
    @Override
    public void onEvent(SceneFaceConditionsGetModel model) {


        String devId = model.getDevId();
        SceneEventSender.sendFaceCondtionsData(mModel.getAllFaceConditions(devId));


    }

    /**
     * Removes the condition by value and position in the model, then redraws the list from the
     * model's menu list.
     */
    public void deleteCondition(SceneCondition sceneCondition, int position) {
        mModel.deleteCondition(sceneCondition, position);
        mView.updateConditionList(mModel.getConditionMenuList());
        hasUpdate = true;
    }

    public void deleteTask(SceneTask sceneTask, int position) {
        mModel.deleteTask(sceneTask, position);
        mView.updateTaskList(mModel.getTaskMenuList());
        hasUpdate = true;
    }

    @Override
    public void onEvent(SceneDeleteModel model) {
        if (this.mView.getType() == 3) {
            if (null != statService) {
                statService.event("4jqvdOq4Eqj6blCQBhEa6");
            }
        } else if (this.mView.getType() == 1) {
            if (null != statService) {
                statService.event("428GW0VwesvXd2VIf0BAv");
            }
        }

        this.delete();
    }

    /**
     * Builds one data-point task from intent extras. "true" and "false" become booleans,
     * digit-only strings become integers and other text stays a string. For example, dpId "1" with
     * dpValue "30" gives {"1": 30}.
     */
    private void initTaskData() {
        setSceneImage(null, null);
        String devId = mContext.getIntent().getStringExtra("devId");
        String dpId = mContext.getIntent().getStringExtra("dpId");
        String dpValue = mContext.getIntent().getStringExtra("dpValue");
        String actionDisplay = mContext.getIntent().getStringExtra("actionDisplay");
        mContext.getIntent().getStringExtra("actionExcutor");

        HashMap<String, Object> actions = new HashMap<>();
        // An empty dpValue leaves the action map empty, and the task is still created.
        if (!TextUtils.isEmpty(dpValue)) {
            if (dpValue.equals("true")) {
                actions.put(dpId, true);
            } else if (dpValue.equals("false")) {
                actions.put(dpId, false);
            } else {
                boolean isNumeric = isNumeric(dpValue);
                if (isNumeric) {
                    actions.put(dpId, Integer.parseInt(dpValue));

                } else {
                    actions.put(dpId, dpValue);
                }

            }
        }

        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask(devId, actions);

        Map<String, List<String>> actionDisplayNewMap = new HashMap<>();
        List<String> list = new ArrayList<>();
        // The display text is split on ':' into the list stored under dpId. For example,
        // "Switch:On" gives ["Switch", "On"].
        if (!TextUtils.isEmpty(actionDisplay)) {

            String[] displayTmp = null;
            if(actionDisplay.contains(":")) {
                displayTmp = actionDisplay.split(":");
            } else {
                displayTmp = actionDisplay.split(":");
            }
            if (displayTmp.length > 0) {
                for (String tmp : displayTmp) {
                    list.add(tmp);
                }
            }

            actionDisplayNewMap.put(dpId, list);
        }

        task.setActionDisplayNew(actionDisplayNewMap);


        // Adds the task to the shared edited scene and signals a task refresh at position -1.
        SceneDataModelManager.getInstance().sceneTaskCreate(null, task);
        SceneEventSender.updateSceneTask(-1, false);
    }

    /**
     * Builds a device condition from intent extras, with the rule keyed "dp" + dpId. Booleans give
     * a BoolRule, digit-only values give a ValueRule and other text gives an EnumRule. An empty
     * dpValue leaves the rule null.
     */
    public void initConditionData() {
        setSceneImage(null, null);

        String devId = mContext.getIntent().getStringExtra("devId");
        String dpId = mContext.getIntent().getStringExtra("dpId");
        String dpValue = mContext.getIntent().getStringExtra("dpValue");
        String operator = mContext.getIntent().getStringExtra("operator");
        String exprDisplay = mContext.getIntent().getStringExtra("exprDisplay");
        String entityType = mContext.getIntent().getStringExtra("entityType");
        mContext.getIntent().getStringExtra("extraInfo");


        Rule rule = null;
        if (!TextUtils.isEmpty(dpValue)) {
            if (dpValue.equals("true")) {
                rule = BoolRule.newInstance("dp" + dpId, true);
            } else if (dpValue.equals("false")) {
                rule = BoolRule.newInstance("dp" + dpId, false);
            } else {
                boolean isNumeric = isNumeric(dpValue);
                if (isNumeric) {

                    String symbol;
                    // Only "less" and "equal" are mapped, and any other operator, including a
                    // missing one, becomes ">". For example, operator "less" with dpValue "20" on
                    // dpId "3" gives dp3 < 20.
                    if ("less".equals(operator)) {
                        symbol = "<";
                    } else if ("equal".equals(operator)) {
                        symbol = "=";
                    } else {
                        symbol = ">";
                    }
                    rule = ValueRule.newInstance("dp" + dpId, symbol, Integer.parseInt(dpValue));
                } else {
                    rule = EnumRule.newInstance("dp" + dpId, dpValue);
                }
            }
        }

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // An uncached device stops here, so no condition is added and no refresh is sent.
        if (deviceBean == null) {
            return;
        }
        SceneCondition condition;
        condition = SceneCondition.createDevCondition(deviceBean, dpId, rule);
        condition.setExprDisplay(exprDisplay);
        // entityType must be a number, because Integer.parseInt throws on anything else, including
        // a missing extra.
        condition.setEntityType(Integer.parseInt(entityType));

        // Appends the condition at position -1 to the shared edited scene and signals a condition
        // refresh.
        SceneDataModelManager.getInstance().sceneConditionUpdate(null, condition, -1);
        SceneEventSender.updateSceneCondition(-1, true);

    }

    public void modelDelete() {
        // Deletes through the model directly and skips the recommended and zigbee checks in
        // delete().
        mModel.deleteScene();
    }

    /**
     * Unregisters from the bus joined in the constructor and releases the model. If this is
     * skipped, the presenter keeps receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        ((BaseModel) mModel).onDestroy();
    }

    /**
     * A given colour is stored with '#' added. Otherwise a random entry of the shared colour list
     * is used, or DEFAULT_COLOR when that list is null or empty. An empty icon leaves the current
     * icon unchanged.
     */
    public void setSceneImage(String color, String icon) {
        if (!TextUtils.isEmpty(color)) {
            setColorString("#" + color);
        } else {
            List<String> list = SceneDataModelManager.getInstance().getSceneColors();
            if (list == null || list.isEmpty()) {
                setColorString(DEFAULT_COLOR);
            } else {
                Random random = new Random();
                setColorString("#" + list.get(random.nextInt(list.size())));
            }
        }

        if (!TextUtils.isEmpty(icon)) {
            setIconUrl(icon);
        }
    }

    /**
     * True when the view's name differs from the model's, the model reports edits, or hasUpdate is
     * set. The view's name must not be null, because equals is called on it.
     */
    public boolean hasSceneEdit() {
        return !mView.getSceneName().equals(mModel.getSceneName()) || mModel.hasEdit() || hasUpdate;
    }

    /**
     * Marks the scene dirty, then updates the match type in the model and in the view.
     */
    public void setConditionType(int type) {
        hasUpdate = true;
        mModel.setConditionType(type);
        mView.updateConditionType(type);
    }

    public boolean isExistFaceDetect() {
        return isExistFaceDetect;
    }

    public boolean isExistDoorreconition() {
        return isExistDoorreconition;
    }

    public boolean isSmartCreate(){
        return isSmartCreate;
    }

    /**
     * Returns only isRnZigbee, unlike the local flag of the same name in initView, which also
     * counts panel binding and source type.
     */
    public boolean isOnlyZigbee(){
        return isRnZigbee;
    }

    /**
     * Collects the data-point keys already used by tasks, per device id, and merges tasks on the
     * same device. For example, two tasks on device d with keys 1 and 2 give {d: [1, 2]}. The map
     * is sent only when it is non-empty, and the gateway extras only in zigbee mode.
     */
    public void gotoZigbeeDeivce() {
        HashMap<String, List<String>> hashMap = new HashMap<>();
        List<SceneTask> zigbeeTasks = mModel.getAllSceneTaskList();
        if (null != zigbeeTasks) {
            for (SceneTask task : zigbeeTasks) {
                List<String> strings = hashMap.get(task.getEntityId());
                Map<String, Object> exeMap = task.getExecutorProperty();
                if (strings == null) {
                    strings = new ArrayList<>();
                }
                if (null != exeMap) {
                    strings.addAll(exeMap.keySet());
                }
                hashMap.put(task.getEntityId(), strings);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
        if (isRnZigbee) {
            intent.putExtra("isRNZigbee", true);
            intent.putExtra("gwId", mGatewayId);
        }
        if (!hashMap.isEmpty()) {
            intent.putExtra("taskDevDp", hashMap);
        }
        if (isAllDevices) {
            intent.putExtra("create_scene_is_all_devices", true);
        }
        intent.putExtra("createSceneSourceType", mContext.getIntent().getStringExtra("createSceneSourceType"));
        intent.putExtra("boundedPanel", isBoundedPanel());
        intent.putExtra("panelType", mModel.getSceneBean().getPanelType());
        mSceneActionService.gotoDeviceChooseActivity(mContext, intent);
    }

    /**
     * Reports only the main panel binding; isBoundForWiFiPanel is separate, and editTask combines
     * both for boundedPanel.
     */
    public boolean isBoundedPanel() {
        return mModel.getSceneBean().isBoundForPanel();
    }
    public boolean isBoundForWiFiPanel() {
        return mModel.getSceneBean().isBoundForWiFiPanel();
    }
}
