/*
 * Drives the screen where a user picks notification ways (app push, phone call, SMS) for a scene
 * action. The constructor reads the scene id and the starting selections, then asks the model for
 * the service list. The model is handed this presenter's handler, and handleMessage turns a map
 * result into the list shown by the view, presetting check marks only for WHAT_THIRD_PART_INFO.
 * saveOperators turns checked items into SceneTask objects and delivers them either into the scene
 * held by SceneDataModelManager or through a route service, depending on the "keyCallback" intent
 * extra.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.model.PushOperatorModel;
import com.tuya.smart.scene.action.view.IPushOperatorView;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.ThirdPartInfoBean;
import com.tuya.smart.scene.base.event.PhoneBuyResultEvent;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.model.PhoneBuyResultModel;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushOperatorPresenter extends BasePresenter implements PhoneBuyResultEvent {
    private Activity mContext;
    private IPushOperatorView mView;
    private PushOperatorModel mModel;
    private String mSceneId;
    /**
     * The three flags are set only in initData and are read only in handleMessage to preset check
     * marks.
     */
    private boolean isChooseMessage; // 消息推送开关
    private boolean isChoosePhone; // 手机电话开关
    private boolean isChooseSms; // 手机短信通知

    /**
     * Both codes are handled by one branch; WHAT_INFO_UPDATE keeps each bean's own checked state,
     * while WHAT_THIRD_PART_INFO overwrites it from the flags.
     */
    public static final int WHAT_INFO_UPDATE = 5003;
    public static final int WHAT_THIRD_PART_INFO = 5004;

    public PushOperatorPresenter(Activity context, IPushOperatorView view) {
        mContext = context;
        mView = view;
        // mModel must be assigned before initData, because initData ends in getOperatorList, which
        // calls the model; the handler passed here is how results reach handleMessage.
        mModel = new PushOperatorModel(context, mHandler);
        initData();
    }

    private void getOperatorList() {
        mModel.getThirdServiceInfo(mSceneId);
    }

    private void initData() {
        // May be null when the extra is absent; internalCallback passes whether it is empty on to
        // SceneEventSender.
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        // When the edited scene already has actions, the flags come from their executors and the
        // intent booleans are ignored. For example, actions with "smsSend" and "appPushTrigger"
        // give message and SMS true, phone false. The loop only sets flags to true, so repeated
        // executors change nothing.
        if (smartSceneBean != null && smartSceneBean.getActions() != null && !smartSceneBean.getActions().isEmpty()) {
            for (SceneTask action : smartSceneBean.getActions()) {
                if (TextUtils.equals(action.getActionExecutor(), "appPushTrigger")) {
                    isChooseMessage = true;
                }
                if (TextUtils.equals(action.getActionExecutor(), "mobileVoiceSend")) {
                    isChoosePhone = true;
                }
                if (TextUtils.equals(action.getActionExecutor(), "smsSend")) {
                    isChooseSms = true;
                }
            }
        } else {
            isChooseMessage = mContext.getIntent().getBooleanExtra("isChoosePush", false);
            isChoosePhone = mContext.getIntent().getBooleanExtra("isChoosePhone", false);
            isChooseSms = mContext.getIntent().getBooleanExtra("isChooseSms", false);
        }
        getOperatorList();
    }

    /**
     * The list must not be null. Only checked items become tasks, each a dp task with an empty
     * entity id and no executor property. A checked item whose name key matches none of the three
     * branches is still added, without a name or executor set here.
     */
    public void saveOperators(List<ThirdPartInfoBean> bean) {
        List<SceneTask> sceneBeans = new ArrayList<>();
        for (ThirdPartInfoBean info : bean) {
            if (info.isChecked()) {
                HashMap<String, Object> entityValue = new HashMap<>();
                entityValue.put("-1", "-1");

                SceneTask sceneAction = TuyaHomeSdk.getSceneManagerInstance().createDpTask("", entityValue);
                sceneAction.setExecutorProperty(null);
                sceneAction.setEntityId("");
                String nameKey = info.getNameKey();
                // Stays null for the push-message branch, so only call and SMS tasks can carry the
                // unable tip.
                String trialTips = null;
                if (TextUtils.equals("personal_push_message_service", nameKey)) {
                    sceneAction.setEntityName(mContext.getString(R.string.scene_push_message_phone));
                    sceneAction.setActionExecutor("appPushTrigger");
                } else if (TextUtils.equals("personal_push_call_service", nameKey)) {
                    sceneAction.setEntityName(mContext.getString(R.string.scene_phone_notice));
                    sceneAction.setActionExecutor("mobileVoiceSend");
                    trialTips = info.getUnableTip();
                } else if (TextUtils.equals("personal_push_sms_service", nameKey)) {
                    sceneAction.setEntityName(mContext.getString(R.string.scene_note_notice));
                    sceneAction.setActionExecutor("smsSend");
                    trialTips = info.getUnableTip();
                }
                // A tip "X" becomes the map {"voice_package_has_expired": ["X"]} on the task; an
                // empty or null tip leaves the display map unset.
                if (!TextUtils.isEmpty(trialTips)) {
                    List<String> androidList = new ArrayList<>();
                    androidList.add(trialTips);
                    Map<String, List<String>> trialTipsMap = new HashMap<>();
                    trialTipsMap.put("voice_package_has_expired", androidList);
                    sceneAction.setActionDisplayNew(trialTipsMap);
                }
                sceneBeans.add(sceneAction);
            }
        }
        // With nothing checked, the user only sees a toast and the screen stays open.
        if (sceneBeans.isEmpty()) {
            TYToast.showIcon(mContext, mContext.getString(R.string.ty_scene_please_select_notice_way), ToastIcon.ATTENTION);
        } else {
            // A non-empty "keyCallback" extra sends the result to the route service instead of the
            // shared edit state.
            String keyCallback = mContext.getIntent().getStringExtra("keyCallback");
            if (TextUtils.isEmpty(keyCallback)) {
                internalCallback(sceneBeans);
            } else {
                routeCallback(sceneBeans);
            }
        }
    }

    private void internalCallback(List<SceneTask> actions) {
        // Writes the tasks into the scene under edit, notifies listeners, closes the previous
        // screen and finishes this one with transition style 3.
        SceneDataModelManager.getInstance().multiTaskUpdate(mSceneId, actions, 1);
        SceneEventSender.updateSceneTask(-1, TextUtils.isEmpty(mSceneId));
        SceneEventSender.closeBeforeActivity();
        ActivityUtils.overridePendingTransition(mContext, 3);
        mContext.finish();
    }

    private void routeCallback(List<SceneTask> actions) {
        AbsSceneRouteService routeService =
                (AbsSceneRouteService) MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
        // With no registered route service, no result is delivered, but the screen still goes
        // back; the tasks travel as a fastjson string.
        if (routeService != null) {
            routeService.callbackSuccess(mContext.getIntent(), JSON.toJSONString(actions));
        }
        ActivityUtils.back(mContext);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj must be a Result whose object is a LinkedHashMap of beans; its insertion order
        // becomes the list order. A null map leaves the view unchanged, and every message still
        // reaches super.
        switch (msg.what) {
            case WHAT_INFO_UPDATE: // 第三方信息更新
            case WHAT_THIRD_PART_INFO: // 第三方信息获取
                Result result = (Result) msg.obj;
                LinkedHashMap<String, ThirdPartInfoBean> map = (LinkedHashMap<String, ThirdPartInfoBean>) result.getObj();
                if (map != null) {
                    List<ThirdPartInfoBean> infos = new ArrayList<>();
                    for (ThirdPartInfoBean bean : map.values()) {
                        if (TextUtils.equals(bean.getNameKey(), "personal_push_message_service") && msg.what == WHAT_THIRD_PART_INFO) {
                            bean.setChecked(isChooseMessage);
                        }
                        if (TextUtils.equals(bean.getNameKey(), "personal_push_call_service") &&
                                msg.what == WHAT_THIRD_PART_INFO) {
                            bean.setChecked(isChoosePhone);
                        }
                        if (TextUtils.equals(bean.getNameKey(), "personal_push_sms_service") &&
                                msg.what == WHAT_THIRD_PART_INFO) {
                            bean.setChecked(isChooseSms);
                        }
                        infos.add(bean);
                    }
                    mView.showChooseList(infos);
                }
                break;

        }
        return super.handleMessage(msg);
    }

    @Override
    public void onEvent(PhoneBuyResultModel model) {
        // After a successful purchase, fresh call and SMS counts are requested from the model; a
        // failed purchase triggers nothing.
        if (model.isSuc()) {
            mModel.getMobileTimesCount();
            mModel.getSmsTimesCount();
        }
    }


    @Override
    public void onDestroy() {
        // The model is released after the base cleanup; the null check covers a presenter whose
        // model was never built.
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    /**
     * Thin pass-throughs so the view can request the counts without reaching the model.
     */
    public void getMobileTimesCount() {
        mModel.getMobileTimesCount();
    }

    public void getNoteTimesCount() {
        mModel.getSmsTimesCount();
    }
}
