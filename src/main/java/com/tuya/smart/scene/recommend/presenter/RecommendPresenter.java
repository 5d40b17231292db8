/*
 * Shows one recommended scene, lets the user edit its conditions and actions, and saves it as a
 * scene of their own. The constructor reads the scene from the launching intent, fills the view,
 * and registers for condition and task refresh events. It also scans the actions for phone call,
 * SMS and app push services. Replies from RecommendModel and the save repository arrive as Message
 * codes on mHandler. handleMessage dispatches them, which fills actionMap statuses and
 * serviceUrlMap purchase links and refreshes the task list. validateScene checks geofence support,
 * active service packages and the scene count limit before addRecommendScene saves through the
 * model, and onDestroy undoes the event bus registration.
 */
package com.tuya.smart.scene.recommend.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.scene.action.api.AbsSceneActionService;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneAction;
import com.tuya.smart.scene.base.business.SceneActionBusiness;
import com.tuya.smart.scene.base.event.SceneConditionRefreshEvent;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.SceneTaskRefreshEvent;
import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.ExposeUtil;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;
import com.tuya.smart.scene.main.interactor.impl.SmartCreatInteractorImpl;
import com.tuya.smart.scene.recommend.data.ServiceAction;
import com.tuya.smart.scene.recommend.model.RecommendModel;
import com.tuya.smart.scene.recommend.view.IRecommendView;
import com.tuya.smart.scene.util.ConditionUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.tuyamall.api.TuyaMallService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.SchemaExt;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.utils.CountryUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendPresenter extends BasePresenter implements SceneConditionRefreshEvent, SceneTaskRefreshEvent {
    /**
     * Message what codes that the model and repository post to mHandler and that handleMessage
     * switches on, so each value must stay distinct.
     */
    public static final int WHAT_GET_MOBILE_STATUS_FAIL = 33;
    public static final int WHAT_GET_SMS_STATUS_FAIL = 32;
    public static final int WHAT_GET_MOBILE_STATUS_SUC = 36;
    public static final int WHAT_GET_SMS_STATUS_SUC = 35;
    public static final int WHAT_GET_PRODUCT_URL_FAIL = 38;
    public static final int WHAT_GET_PRODUCT_URL_SUC = 37;
    public static final int WHAT_SAVE_SCENE_SUC = 39;
    public static final int WHAT_SAVE_SCENE_FAIL = 40;
    public static final int WHAT_UNLIKE_SCENE_SUC = 41;
    public static final int WHAT_GET_SERVICES_SUC = 34;
    public static final int WHAT_GET_RECOMMEND_URL_SUC = 48;
    /**
     * recommandType is compared only with SCENE_TYPE_SMART, so any other value, including the -1
     * default for a missing extra, takes the manual limit check in validateScene.
     */
    public static final int SCENE_TYPE_MAUNAL = 0;
    public static final int SCENE_TYPE_SMART = 1;

    private IRecommendView mView;
    private Activity mActivity;
    private RecommendModel mModel;
    private AbsSceneConditionService mSceneConditionService;
    private final AbsSceneActionService mSceneActionService;
    private TuyaMallService mTuyaMallService;
    private StatService mStatService;
    private final SmartCreatInteractor mSmartCreatInteractor;
    private int recommandType;

    /**
     * Set when the user leaves for a purchase or the push operator page, and consumed by
     * checkServiceStatus so the service statuses are queried again once on return.
     */
    public boolean isClickBuy = false;//点击购买服务
    /**
     * The action list last shown in the view, replaced by every checkHasService call;
     * updateServiceAction writes refreshed tasks back into it by position.
     */
    private List<SceneTask> cacheSceneActions;
    /**
     * Keyed by executor, so it holds at most two entries, "mobileVoiceSend" and "smsSend"; a
     * service status of 1 counts as an active package in isServiceAllSupport and
     * judgeServiceStatus.
     */
    private Map<String, ServiceAction> actionMap = new HashMap<>();
    /**
     * Filled by saveServiceUrl from the service info reply; gotoBuyService reads it and shows an
     * error while the needed key is still absent.
     */
    private Map<String, String> serviceUrlMap = new HashMap<>();//缓存服务的购买链接

    /**
     * The recommended scene taken from the intent; addRecommendScene overwrites its conditions and
     * actions with the edited lists just before saving.
     */
    private SmartSceneBean bean;
    /**
     * Keeps the blocked-add statistics event in validateScene to at most one send per presenter.
     */
    private boolean isClickAdd = false;
    private String recommendSource;


    /**
     * The repository and model are built on mHandler before checkHasService runs, because that
     * method immediately issues model requests whose replies come back through the handler.
     */
    public RecommendPresenter(Activity activity, IRecommendView view) {
        this.mActivity = activity;
        this.mView = view;
        bean = (SmartSceneBean) mActivity.getIntent().getSerializableExtra("recommand_data");
        recommandType = mActivity.getIntent().getIntExtra("recommand_type", -1);
        recommendSource = mActivity.getIntent().getStringExtra("recommend_source");
        SmartResporityImpl creatRespority = new SmartResporityImpl(mActivity, mHandler);
        mSmartCreatInteractor = new SmartCreatInteractorImpl(creatRespority);
        // Stores the scene as the current edit bean in the shared SceneDataModelManager;
        // resetEditScene clears it again.
        if (bean != null)
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(bean);
        mModel = new RecommendModel(activity, mHandler);
        view.initTopView(bean.getName(), bean.getRecommandDes(), bean.getHotCount(),
                bean.getColor(), bean.getBackground());
        view.initBottomView(bean.getConditions(), bean.getActions());
        // Registered here and unregistered in onDestroy; delivers SceneConditionRefreshModel to
        // onEvent and SceneTaskRefreshModel to onEventMainThread.
        TuyaSdk.getEventBus().register(this);
        mSceneConditionService = MicroServiceManager.getInstance().findServiceByInterface(
                AbsSceneConditionService.class.getName());
        mSceneActionService = MicroContext.getServiceManager().findServiceByInterface(
                AbsSceneActionService.class.getName());
        mTuyaMallService = MicroServiceManager.getInstance().findServiceByInterface(TuyaMallService.class.getName());
        mStatService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        // Runs before the exposure event so that judgeServiceStatus already sees which service
        // executors are present; their statuses are only set later, when the status replies reach
        // handleMessage.
        checkHasService(bean.getActions());

        if (mStatService != null) {
            mStatService.event("ty_DhnqmMk809gragBl9YfoSvu0xiU9THkE",
                    ExposeUtil.getRecommendSceneExposureParam(recommendSource, judgeServiceStatus(), bean));
        }
    }


    /**
     * 检查是否包含三方服务，主要分为app推送、电话、短信，如果有，获取对应的服务的状态，
     */
    private void checkHasService(List<SceneTask> actionList) {
        // Kept so that later status replies, checkServiceStatus and updateServiceAction work on
        // the same list.
        this.cacheSceneActions = actionList;
        boolean hasService = false;
        if (cacheSceneActions != null && !cacheSceneActions.isEmpty()) {
            // actionMap is rebuilt from scratch only when the list has entries; an empty or null
            // list leaves the old map in place.
            actionMap.clear();
            for (SceneTask action : cacheSceneActions) {
                String executor = action.getActionExecutor();
                if (TextUtils.equals(executor, "mobileVoiceSend")
                        || TextUtils.equals(executor, "smsSend")
                        || TextUtils.equals(executor, "appPushTrigger")) {
                    hasService = true;
                    // Only call and SMS actions get a ServiceAction and a status query;
                    // appPushTrigger sets hasService but is never tracked in actionMap.
                    if (TextUtils.equals(executor, "mobileVoiceSend") || TextUtils.equals(executor, "smsSend")) {
                        // With duplicate executors, the first task is the one wrapped, yet a
                        // status query is still sent for every occurrence; two smsSend actions
                        // give one map entry and two getSMSServiceStatus calls.
                        if (!actionMap.containsKey(action.getActionExecutor())) {
                            ServiceAction actionWrapper = new ServiceAction(action);
                            actionMap.put(executor, actionWrapper);
                        }
                        if (TextUtils.equals(executor, "mobileVoiceSend"))
                            mModel.getMobileServiceStatus();
                        else if (TextUtils.equals(executor, "smsSend"))
                            mModel.getSMSServiceStatus();
                        // Skips the immediate view update, since updateServiceAction refreshes the
                        // task list once the status reply arrives.
                        continue;
                    }
                    // An app push action has no status to wait for, so the list is pushed to the
                    // view right away.
                    mView.updateTaskList(cacheSceneActions);
                }
            }
        }
        // For example, actions [dpIssue, smsSend] query the SMS status and then the service info,
        // with the view updated from the replies; actions [dpIssue] send no request and show the
        // list directly.
        if (hasService)
            mModel.getServiceInfo();//获取三方服务的链接与状态
        else
            mView.updateTaskList(cacheSceneActions);
    }

    private void backAndUpdateSceneList() {
        // The UI update request goes out before the screen closes, so the scene list underneath
        // refreshes to include the change.
        EventSender.sendUIUpdateRequest();
        mView.onBackPressed();
    }

    /**
     * 用商城地址的主机拼接路径并跳转
     *
     * @param path
     */
    private void generalUrl(String path) {
        // Does nothing when no mall service is found or the mall is unsupported, which leaves the
        // product URL reply without effect.
        if (mTuyaMallService != null) {
            if (mTuyaMallService.isSupportMall()) {
                String url = mTuyaMallService.getMallUserCenterUrl();
                // Keeps everything before the last slash of the mall user center URL; for "a/b/c"
                // with path "/p", the routed address is "a/b/p".
                String host = url.substring(0, url.lastIndexOf("/"));
                L.d("HOST--", host + path);
                UrlRouter.execute(mActivity, host + path);
            }
        }
    }

    /**
     * True when every tracked call or SMS action has status 1, and also when actionMap is empty;
     * for example {mobileVoiceSend: 1, smsSend: 0} gives false and blocks validateScene.
     */
    private boolean isServiceAllSupport() {
        for (Map.Entry<String, ServiceAction> entry : actionMap.entrySet()) {
            if (entry.getValue().getServiceStatus() != 1)
                return false;
        }
        return true;
    }

    /**
     * Falls back to false when no login service is registered, so such users are treated as
     * regular accounts in gotoBuyService.
     */
    private boolean isTemporaryUser() {
        LoginUserService service = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(
                LoginUserService.class.getName());
        if (service != null)
            return service.isTemporaryUser();
        return false;
    }

    /**
     * Re-runs the service scan only after a purchase or push edit flow has set isClickBuy, then
     * clears the flag so later calls do nothing until the next flow.
     */
    public void checkServiceStatus() {
        if (cacheSceneActions != null && !cacheSceneActions.isEmpty() && isClickBuy) {
            checkHasService(cacheSceneActions);
            isClickBuy = false;
        }
    }

    private void launchShopping(String path) {
        UrlRouter.execute(mActivity, path);
    }

    /**
     * A call executor gets the phone binding tip and any other executor the SMS tip; confirming
     * routes to "completeInformation" with an empty mobile and viewType 7, and both buttons return
     * true.
     */
    public void gotoBindMobile(String executor) {
        String tips;
        if (executor.equals("mobileVoiceSend")) {
            tips = mActivity.getString(com.tuya.smart.scene.biz.ui.R.string.scene_bind_phone_tips);
        } else {
            tips = mActivity.getString(com.tuya.smart.scene.biz.ui.R.string.scene_bind_note_tips);
        }
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(com.tuya.smart.scene.biz.ui.R.string.scene_usage_tip), tips, mActivity.getString(com.tuya.smart.scene.biz.ui.R.string.ty_bind_phone_num_now), mActivity.getString(com.tuya.smart.scene.biz.ui.R.string.cancel), false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                UrlBuilder builder = new UrlBuilder(mActivity, "completeInformation");
                Bundle bundle = new Bundle();
                bundle.putString("mobile", "");
                bundle.putInt("viewType", 7);
                builder.putExtras(bundle);
                UrlRouter.execute(builder);
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
    }

    /**
     * Sends the statistics event, then asks the model to mark the scene unwanted; Long.parseLong
     * requires the scene id to be a decimal string, and WHAT_UNLIKE_SCENE_SUC leads to
     * afterUnlikeScene.
     */
    public void unLikeRecommend() {
        if (mStatService != null) {
            mStatService.event("ty_b5FoDteFm2gaNBwsep5IcvJzcyonGTl8",
                    ExposeUtil.getRecommendSceneExposureParam(recommendSource, judgeServiceStatus(), bean));
        }
        mModel.unLikeRecommend(SceneUtil.getHomeId(), Long.parseLong(bean.getId()));
    }

    /**
     * An empty link shows the mall-disabled toast at once; otherwise the model resolves the
     * product URL, and the reply goes to generalUrl on success or repeats the toast on failure.
     */
    public void gotoBuyDevice(String buyUrl) {
        if (mStatService != null) {
            mStatService.event("ty_b6brgkwk99vbyidy7obvhofrdqbvq4v9",
                    ExposeUtil.getRecommendSceneExposureParam(recommendSource, judgeServiceStatus(), bean));
        }
        if (TextUtils.isEmpty(buyUrl))
            TYToast.showIcon(mActivity, mActivity.getString(R.string.ty_mall_disabled), ToastIcon.ATTENTION);
        else
            mModel.getProductUrl(buyUrl);
    }

    /**
     * Without a logged-in user nothing happens; a regular account with no mobile number must bind
     * one first, while temporary users skip that check.
     */
    public void gotoBuyService(String serviceType) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return;
        }
        if (!isTemporaryUser() && TextUtils.isEmpty(user.getMobile())) {
            gotoBindMobile(serviceType);
        } else {
            PersonalService service = MicroContext.getServiceManager().findServiceByInterface(PersonalService.class.getName());
            String url = serviceUrlMap.get(serviceType);
            // The URL exists only after WHAT_GET_SERVICES_SUC has filled serviceUrlMap for this
            // executor; until then, or with no personal service, the user sees the error500 toast.
            if (service == null || TextUtils.isEmpty(url))
                TYToast.showIcon(mActivity, mActivity.getString(R.string.error500), ToastIcon.ATTENTION);
            else {
                // Set before leaving so that checkServiceStatus re-queries the package status when
                // the user comes back.
                isClickBuy = true;
                service.gotoPhoneService(mActivity, url);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case handles one reply code, and every path still ends in the super call.
        switch (msg.what) {
            case WHAT_SAVE_SCENE_SUC:
                // This local bean is the saved scene from the reply and shadows the field, which
                // is why the statistics call below uses this.bean.
                SmartSceneBean bean = ((Result<SmartSceneBean>) msg.obj).getObj();
                // Records the add action as automation or manual, switches the scene tab to match,
                // tells recommend lists the scene was created, and then closes the screen.
                new SceneActionBusiness().sceneAction(mActivity, SceneAction.ADD.getAction(),
                        true, bean.getId(), bean.isSmartScene() ? "automation" : "manual");
                SceneEventSender.sendSceneTabSwitch(bean.isManual());
                SceneEventSender.sendRefreshRecommend(new SceneRecommendRefreshModel(SceneRecommendRefreshModel.RefreshType.CREATE, bean.getId()));
                backAndUpdateSceneList();
                TYToast.showIcon(mActivity, mActivity.getString(R.string.save_success), ToastIcon.RIGHT);

                if (mStatService != null) {
                    mStatService.event("ty_z1uM06lRHmxHVNLrkD1lcVc2I7WQbyp4",
                            ExposeUtil.getRecommendSceneExposureParam(recommendSource, judgeServiceStatus(), this.bean));
                }

                break;
            case WHAT_SAVE_SCENE_FAIL:
                Result<SmartSceneBean> result = (Result<SmartSceneBean>) msg.obj;
                mView.showAttentionToast(result.getError());
                break;

            // A status reply passes its count bean, while a failure passes null, which
            // updateServiceAction turns into status 0 with an empty description.
            case WHAT_GET_MOBILE_STATUS_SUC:
                MobileTimesCountBean countBean = ((Result<MobileTimesCountBean>) msg.obj).getObj();
                updateServiceAction(cacheSceneActions, countBean, "mobileVoiceSend");
                break;
            case WHAT_GET_MOBILE_STATUS_FAIL:
                updateServiceAction(cacheSceneActions, null, "mobileVoiceSend");
                break;
            case WHAT_GET_SMS_STATUS_SUC:
                MobileTimesCountBean smsCountBean = ((Result<MobileTimesCountBean>) msg.obj).getObj();
                updateServiceAction(cacheSceneActions, smsCountBean, "smsSend");
                break;
            case WHAT_GET_SMS_STATUS_FAIL:
                updateServiceAction(cacheSceneActions, null, "smsSend");
                break;
            // The reply carries the third-party service entries whose purchase links go into
            // serviceUrlMap.
            case WHAT_GET_SERVICES_SUC:
                List<SceneThirdInfoBean> infos = (List<SceneThirdInfoBean>) ((Result) msg.obj).getObj();
                saveServiceUrl(infos);
                break;
            case WHAT_UNLIKE_SCENE_SUC:
                afterUnlikeScene();
                break;
            case WHAT_GET_PRODUCT_URL_SUC:
                generalUrl((String) ((Result) msg.obj).getObj());
                break;
            case WHAT_GET_PRODUCT_URL_FAIL:
                TYToast.showIcon(mActivity, mActivity.getString(R.string.ty_mall_disabled), ToastIcon.ATTENTION);
                break;
            // The recommend URL is routed as is, unlike the product URL, which generalUrl first
            // joins to the mall host.
            case WHAT_GET_RECOMMEND_URL_SUC:
                launchShopping((String) ((Result) msg.obj).getObj());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Deletes the scene entry, tells recommend lists it was unliked, and shows a 2000 ms toast;
     * closing waits the same 2000 ms so the toast is seen, and onDestroy drops the pending close.
     */
    private void afterUnlikeScene() {
        new SceneActionBusiness().sceneDelete(mActivity, bean.getId());
        SceneEventSender.sendRefreshRecommend(new SceneRecommendRefreshModel(SceneRecommendRefreshModel.RefreshType.UNLIKE, bean.getId()));
        TYToast.showIcon(mActivity, mActivity.getString(R.string.ty_scene_recom_not_interest_toast),
                R.drawable.uispecs_toast_attention, 2000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backAndUpdateSceneList();
            }
        }, 2000);
    }

    /**
     * 更新对应的行为的服务状态与view
     *
     * @param cacheSceneActions
     * @param countBean
     * @param executor
     */
    private void updateServiceAction(List<SceneTask> cacheSceneActions, MobileTimesCountBean countBean, String executor) {
        // The executor must already be in actionMap, which checkHasService guarantees for the call
        // and SMS queries it sends.
        ServiceAction action = actionMap.get(executor);
        SceneTask originAction = action.getAction();
        int status;
        // A failed count query yields status 0, which counts as not active in isServiceAllSupport
        // and judgeServiceStatus.
        if (countBean == null) {//查询可获取次数接口失败
            status = 0;
        } else
            status = countBean.getPackageStatus();
        action.setServiceStatus(status);
        if (originAction != null) {
            List<String> errorInfos = new ArrayList<>();
            // The package description is stored as a one-item list under the "package_has_expired"
            // display key, or as an empty string when there is no reply or no description.
            String errorInfo = countBean == null || TextUtils.isEmpty(countBean.getPackageDesc()) ? "" : countBean.getPackageDesc();
            errorInfos.add(errorInfo);
            if (originAction.getActionDisplayNew() == null)
                originAction.setActionDisplayNew(new HashMap<String, List<String>>());
            originAction.getActionDisplayNew().put("package_has_expired", errorInfos);
            int position = -1;
            // Finds the first cached task with the same executor and swaps in the updated task;
            // with [dpIssue, smsSend] and executor smsSend, position 1 is replaced.
            for (SceneTask task : cacheSceneActions) {
                if (task.getActionExecutor().equals(originAction.getActionExecutor())) {
                    position = cacheSceneActions.indexOf(task);
                    break;
                }
            }
            cacheSceneActions.set(position, originAction);
        }
        mView.updateTaskList(cacheSceneActions);
    }

    /**
     * Maps the call and SMS service name keys to their executors and ignores other keys; a
     * repeated key overwrites the earlier URL.
     */
    private void saveServiceUrl(List<SceneThirdInfoBean> infos) {
        if (infos == null || infos.isEmpty())
            return;
        for (SceneThirdInfoBean infoBean : infos) {

            switch (infoBean.getNameKey()) {
                case "personal_push_call_service":
                    serviceUrlMap.put("mobileVoiceSend", infoBean.getUrl());
                    break;
                case "personal_push_sms_service":
                    serviceUrlMap.put("smsSend", infoBean.getUrl());
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 编辑条件
     *
     * @param condition
     * @param pos
     */
    public void editCondition(final SceneCondition condition, final int pos) {
        int entityType = condition.getEntityType();
        boolean isMultiComparisonCondition = false;
        if (entityType == 3) {
            try {
                List<Object> expr = condition.getExpr();
                if (expr != null) {
                    // Type 3 counts as a multi-comparison when the first expr element is a list
                    // whose third item is an Integer; for example [[a, b, 20]] opens the value
                    // operator page, [[a, b, "x"]] the operate list.
                    if (expr.size() > 0 && expr.get(0) instanceof List && ((List) expr.get(0)).size() > 2 && (((List) expr.get(0)).get(2) instanceof Integer)) {
                        isMultiComparisonCondition = true;
                    }
                }
            } catch (Exception e) {
                // Any error while inspecting expr leaves the flag false, so the operate list page
                // opens.
                e.printStackTrace();
            }
            if (isMultiComparisonCondition) {
                mSceneConditionService.openConditionValueOperatorActivity(mActivity, pos, mModel.getSceneBean().getId(), JSON.toJSONString(condition), true);
            } else {
                mSceneConditionService.openConditionOperateListActivity(mActivity, pos, mModel.getSceneBean().getId(), JSON.toJSONString(condition), true);
            }
        } else if (condition.getEntityType() == 16) {
            mSceneConditionService.openConditionOperateListActivity(mActivity, pos, mModel.getSceneBean().getId(), JSON.toJSONString(condition), true);
        } else if (condition.getEntityType() == 6) {
            mSceneConditionService.openConditionTimerActivity(mActivity, pos, mModel.getSceneBean().getId(), condition);
        } else if (condition.getEntityType() == 9) {
            // Face conditions pass every face condition for the same entity from the model, not
            // only the tapped one, and no position.
            List<SceneCondition> conditionList = mModel.getAllFaceConditions(condition.getEntityId());
            mSceneConditionService.openFaceDetectActivity(mActivity, condition.getEntityId(), mModel.getSceneBean().getId(), JSON.toJSONString(conditionList));
        } else if (condition.getEntityType() == 11) {
            mSceneConditionService.openDoorRecoginitionActivity(mActivity, condition.getEntityId(), mModel.getSceneBean().getId(), pos, JSON.toJSONString(condition));
        } else if (condition.getEntityType() == 7 || condition.getEntityType() == 1 || condition.getEntityType() == 13) {
            // Device conditions need the device in the local cache, because its schema is read
            // again in the callback; otherwise the tap is ignored.
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(condition.getEntityId()) == null) {
                return;
            }
            ProgressUtils.showLoadingViewFullPage(mActivity);

            TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(condition.getEntityId(), new ITuyaResultCallback<List<TaskListBean>>() {
                @Override
                public void onSuccess(final List<TaskListBean> result) {
                    ProgressUtils.hideLoadingViewFullPage();
                    // The schema flags decide whether the operate list shows percent values or
                    // converts seconds to hours for the condition's data points.
                    Map<String, SchemaExt> schema = SceneUtil.getSchemaMap(TuyaHomeSdk.getDataInstance().getDeviceBean(condition.getEntityId()));
                    boolean isPercent = PercentUtils.isPercent(schema, condition.getEntitySubIds());
                    boolean percent1 = PercentUtils.isPercent1(schema, condition.getEntitySubIds());
                    boolean secndsToHour = SceneUtil.isSecndsToHour(schema, condition.getEntitySubIds());
                    ConditionBeanWrapper bean = ConditionUtil.taskTransConditionBeanWrapper(result, condition, condition.getEntityId());
                    // A null wrapper stops here after the loading view has already been hidden, so
                    // no page opens.
                    if (null == bean) return;
                    if (TextUtils.equals(bean.getType(), "value")) {
                        mSceneConditionService.openConditionValueOperatorActivity(mActivity, pos, mModel.getSceneBean().getId(), JSON.toJSONString(condition), true, condition.getEntityId());
                    } else {
                        mSceneConditionService.openConditionOperateListActivity(mActivity, pos, mModel.getSceneBean().getId(), JSON.toJSONString(condition), condition.getEntityId(),
                                isPercent, percent1, secndsToHour);
                    }

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    ProgressUtils.hideLoadingViewFullPage();
                    NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
                }
            });
        } else if (condition.getEntityType() == 10) {
            // Geofence editing is allowed only when CountryUtils.isForeign() is true; otherwise a
            // not-supported toast appears, matching the check in validateScene.
            if (CountryUtils.isForeign())
                mSceneConditionService.openGeofenceSelectActivity(mActivity, pos, mModel.getSceneBean().getId(), JSON.toJSONString(condition));
            else
                ToastUtil.shortToast(mActivity, com.tuya.smart.scene.biz.ui.R.string.scene_android_not_support);
        }
    }

    /**
     * 编辑行为
     *
     * @param task
     * @param pos
     */
    public void editTask(SceneTask task, int pos) {
        String executor = task.getActionExecutor();
        if (!TextUtils.isEmpty(executor)
                && executor.startsWith("rule")) {
            List<SceneTask> actionList = mModel.getAllSceneTaskList();
            List<SceneTask> filterListnew = new ArrayList<>();
            // "ruleTrigger" collects every ruleTrigger action of the scene for the manual scene
            // chooser; any other "rule" executor collects ruleEnable and ruleDisable actions for
            // the automation chooser.
            if (TextUtils.equals(executor, "ruleTrigger")) {
                for (SceneTask item : actionList) {
                    if (!TextUtils.isEmpty(item.getActionExecutor())
                            && item.getActionExecutor().equals("ruleTrigger")) {
                        filterListnew.add(item);
                    }
                }
                Intent params = new Intent();
                params.putExtra("entityId", task.getEntityId());
                params.putExtra("scenes", (Serializable) filterListnew);
                params.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                mSceneActionService.gotoChooseManualActivity(mActivity, params);
            } else {
                for (SceneTask item : actionList) {
                    if (!TextUtils.isEmpty(item.getActionExecutor())
                            && (item.getActionExecutor().equals("ruleEnable") || item.getActionExecutor().equals("ruleDisable"))) {
                        filterListnew.add(item);
                    }
                }
                Intent params = new Intent();
                params.putExtra("entityId", task.getEntityId());
                params.putExtra("scenes", (Serializable) filterListnew);
                params.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                mSceneActionService.gotoChooseSmartActivity(mActivity, params);
            }
        } else if (TextUtils.equals(executor, "appPushTrigger")
                || TextUtils.equals(executor, "mobileVoiceSend")
                || TextUtils.equals(executor, "smsSend")) {
            // Push, call and SMS actions share one operator page, and isClickBuy makes
            // checkServiceStatus refresh service statuses on return.
            isClickBuy = true;
            Intent args = new Intent();
            args.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            mSceneActionService.gotoPushOperatorActivity(mActivity, args);
        } else if (TextUtils.equals(executor, "delay")) {
            Intent bundle = new Intent();
            bundle.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            bundle.putExtra("extra_task_temp_id", pos);
            mSceneActionService.gotoDelayActivity(mActivity, bundle);
        } else if (TextUtils.equals(executor, "irIssueVii")) {
            // The panel is opened only when the device is cached and a panel caller service is
            // found; otherwise the tap does nothing.
            AbsPanelCallerService absPanelCallerService = MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
            String devId = task.getEntityId();
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (bean != null) {
                String uiid = task.getUiid();
                if (!TextUtils.isEmpty(uiid)) {
                    try {
                        // uiid is JSON holding "id" and "android_online"; they are joined as
                        // id_online into the product's UI info, and parse errors are printed and
                        // skipped.
                        JSONObject uiInfoJson = JSON.parseObject(uiid);
                        String ui_id = (String) uiInfoJson.get("id");
                        String android_online = (String) uiInfoJson.get("android_online");
                        UiInfo uiInfo = bean.getProductBean().getUiInfo();
                        if (uiInfo != null) {
                            uiInfo.setUi(ui_id + "_" + android_online);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (absPanelCallerService != null) {
                    Bundle panelBundle = new Bundle();
                    // Each extra property is cast to String into the panel bundle, together with
                    // the serialized executor property and the task position.
                    for (Map.Entry<String, Object> entry : task.getExtraProperty().entrySet()) {
                        panelBundle.putString(entry.getKey(), (String) entry.getValue());
                    }
                    panelBundle.putString("executorProperty", JSON.toJSONString(task.getExecutorProperty()));
                    panelBundle.putInt("taskPosition", pos);
                    absPanelCallerService.goPanel(mActivity, bean, null, panelBundle);
                }
            }
        } else if (TextUtils.equals(task.getActionExecutor(), "deviceGroupDpIssue")) {
            Intent args = new Intent();
            // The group id is parsed from the entity id as a long, and a group missing from the
            // cache ends the edit.
            GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
            if (group == null)
                return;
            List<DeviceBean> devices = group.getDeviceBeans();
            if (devices != null && !devices.isEmpty()) {
                DeviceBean bean = devices.get(0);
                // Starts with the first device and keeps the last one whose product id matches the
                // group's; devices [A:p1, B:p2, C:p2] with group product p2 pick C.
                for (DeviceBean b : devices) {
                    if (TextUtils.equals(group.getProductId(), b.getProductId())) {
                        bean = b;
                    }
                }
                args.putExtra("devId", bean.getDevId());
            }
            args.putExtra("extra_task_data", JSON.toJSONString(task));
            args.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            args.putExtra("extra_task_temp_id", pos);
            args.putExtra("extra_group_id", Long.valueOf(task.getEntityId()));
            args.putExtra("extra_is_group", true);
            //兼容一下panel的跳转
            args.putExtra("createSceneSourceType", mActivity.getIntent().getStringExtra("createSceneSourceType"));
            // The panel flags and the source type copied from the launching intent go to the
            // action page with the task data.
            args.putExtra("boundedPanel", mModel.getSceneBean().isBoundForPanel() || mModel.getSceneBean().isBoundForWiFiPanel());
            args.putExtra("panelType", mModel.getSceneBean().getPanelType());
            mSceneActionService.gotoActionCreateListActivity(mActivity, args);
        } else if (TextUtils.equals(task.getActionExecutor(), "dpIssue")
                || TextUtils.equals(task.getActionExecutor(), "toggle")
                || TextUtils.equals(task.getActionExecutor(), "dpStep")) {
            Intent args = new Intent();
            // A device missing from the cache ends the edit without opening a page.
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId()) == null) {
                return;
            }
            args.putExtra("devId", task.getEntityId());
            args.putExtra("extra_task_data", JSON.toJSONString(task));
            args.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            args.putExtra("extra_task_temp_id", pos);
            if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
                args.putExtra("extra_group_id", Long.valueOf(task.getEntityId()));
                args.putExtra("extra_is_group", true);
            }
            args.putExtra("boundedPanel", mModel.getSceneBean().isBoundForPanel() || mModel.getSceneBean().isBoundForWiFiPanel());
            args.putExtra("boundForPanel", mModel.getSceneBean().isBoundForPanel());
            //兼容一下panel的跳转
            args.putExtra("createSceneSourceType", mActivity.getIntent().getStringExtra("createSceneSourceType"));
            args.putExtra("panelType", mModel.getSceneBean().getPanelType());
            mSceneActionService.gotoActionCreateListActivity(mActivity, args);
        }
    }

    @Override
    public void onEvent(SceneConditionRefreshModel event) {
        // Marks the scene as edited, then reloads the condition list from the model into the view.
        mModel.sceneHasEdit();
        mView.updateConditionList(mModel.getConditionMenuList());
    }

    @Override
    public void onEventMainThread(SceneTaskRefreshModel event) {
        // After an action change, the model's full task list goes back through checkHasService,
        // which replaces cacheSceneActions and queries service statuses again.
        mModel.sceneHasEdit();
        mModel.updateAction();
        checkHasService(mModel.getAllSceneTaskList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null) mModel.onDestroy();
        // Clearing the handler drops pending replies and the delayed close posted by
        // afterUnlikeScene.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        TuyaSdk.getEventBus().unregister(this);
    }

    public void resetEditScene() {
        // Clears the current edit scene that the constructor stored in SceneDataModelManager.
        SceneDataModelManager.getInstance().resetCurEditSmartSceneBean();
    }

    /**
     * 点击添加，区分手动与自动
     */
    public void validateScene() {
        // Checks run in order: geofence support, active service packages, the automation or manual
        // count limit, and only then the save.
        if (bean == null) {
            return;
        }

        if (SceneUtil.isContainGeoFencing(bean.getConditions()) && !CountryUtils.isForeign()) {
            mView.showTipDialog(mActivity.getString(R.string.scene_android_not_support), "");
            return;
        }
        if (!isServiceAllSupport()) {
            TYToast.showIcon(mActivity, mActivity.getString(R.string.ty_scene_service_buy_tip), ToastIcon.ATTENTION);
            // The blocked-add statistics event with status "3" is sent once; isClickAdd is set
            // only when the stat service exists.
            if (!isClickAdd) {
                if (mStatService != null) {//用于标识有三方服务的推荐场景上报
                    mStatService.event("ty_z1uM06lRHmxHVNLrkD1lcVc2I7WQbyp4",
                            ExposeUtil.getRecommendSceneExposureParam(recommendSource, "3", bean));
                    isClickAdd = true;
                }
            }
            return;
        }
        // Smart recommendations check the automation limit, and all others the manual limit;
        // hitting a limit shows the matching view and skips saving.
        if (recommandType == SCENE_TYPE_SMART) {
            boolean isInLimit = mSmartCreatInteractor.checkSceneIsInLimit();
            if (isInLimit) {
                mView.showExceedSceneNumLimitView();
                return;
            }
        } else {
            boolean isInLimit = mSmartCreatInteractor.checkMaunalIsInLimit();
            if (isInLimit) {
                mView.showExceedManualNumLimitView();
                return;
            }
        }
        addRecommendScene();
    }

    /**
     * 添加推荐场景
     */
    private void addRecommendScene() {
        //点击成功后就自动保存，
        List<SceneCondition> conditions = mModel.getAllSceneConditionList();
        List<SceneTask> actions = mModel.getAllSceneTaskList();
        bean.setActions(actions);
        bean.setConditions(conditions);
        mModel.saveRecommendScene(bean);
    }

    /**
     * Returns "0" when no call or SMS action exists, "1" if at least one has status 1, and "2"
     * otherwise; for example {mobileVoiceSend: 0, smsSend: 1} gives "1", and {smsSend: 0} gives
     * "2".
     */
    public String judgeServiceStatus() {
        if (actionMap.isEmpty())
            return "0";
        String status = "";
        for (Map.Entry<String, ServiceAction> entry : actionMap.entrySet()) {
            if (entry.getValue().getServiceStatus() == 1) {
                status = "1";
                break;
            }
        }
        if (status.isEmpty())
            status = "2";//都有三方服务，但是都已经过期
        return status;
    }
}
