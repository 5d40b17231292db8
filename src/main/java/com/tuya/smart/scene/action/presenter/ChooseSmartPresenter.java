/*
 * Turns scenes picked on a selection page into scene tasks that trigger, enable or disable them.
 * If a route callback key was set, the tasks go back as JSON through the scene route service;
 * otherwise they are merged into the current scene. choose reads the scene id and callback key
 * given to the setters, and with no key set it takes the internal path. Both paths send an event
 * to close earlier pages. The presenter stays on the SDK event bus until onDestroy so it can
 * finish its own activity on page-close events.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.view.IChooseSmartView;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseSmartPresenter extends BasePresenter implements ScenePageCloseEvent {


    private Context mContext;
    private IChooseSmartView mView;
    private String mSceneId;
    private String mRouteCallbackKey;

    /**
     * The context must be an Activity, since onEvent casts it to finish the page.
     */
    public ChooseSmartPresenter(Context context, IChooseSmartView view) {
        this.mView = view;
        this.mContext = context;
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    public void setSceneId(String sceneId) {
        mSceneId = sceneId;
    }

    public void setRouteCallbackKey(String key) {
        mRouteCallbackKey = key;
    }

    public List<SmartSceneBean> getSmartList(int type) {
        // Type 0 lists the manual scenes; any other value lists the smart scenes.
        if (type == 0) {
            return SceneDataModelManager.getInstance().getManualNormalSceneBeans();
        } else {
            return SceneDataModelManager.getInstance().getSmartNormalSceneBeans();
        }

    }

    public void choose(List<SmartSceneBean> list, boolean createDelay, int chooseSceneType) {
        List<SceneTask> taskList = new ArrayList<>();
        // An empty selection only shows a warning: types 2 and 1 have their own messages, and
        // other types get an empty one.
        if (list.size() == 0) {
            String content = "";
            if (chooseSceneType == 2) {
                content = mContext.getString(R.string.ty_scene_please_select_touch_smart);
            } else if (chooseSceneType == 1) {
                content = mContext.getString(R.string.ty_scene_please_select_scene_smart);
            }
            TYToast.showIcon(mContext, content, ToastIcon.ATTENTION);
            return;
        }

        for (SmartSceneBean sceneBean : list) {
            HashMap<String, Object> tmp = new HashMap<>();
            tmp.put("-1", "-1");
            // The task is built from the scene id with a one-entry DP map. Its executor property
            // is then cleared, and its icon, entity id and name are copied from the scene.
            SceneTask sceneTask = TuyaHomeSdk.getSceneManagerInstance().createDpTask(sceneBean.getId(), tmp);
            sceneTask.setExecutorProperty(null);
            sceneTask.setDevIcon(sceneBean.getBackground());
            sceneTask.setEntityId(sceneBean.getId());
            sceneTask.setEntityName(sceneBean.getName());
            // No conditions also means trigger. Otherwise the executor follows the scene's current
            // state, e.g. an enabled scene with two conditions gives ruleEnable and a disabled one
            // gives ruleDisable.
            if(sceneBean.getConditions() != null && sceneBean.getConditions().size() > 0) {
                // a single condition of entity type 99 can only be triggered
                if(sceneBean.getConditions().size() == 1 && ((SceneCondition) sceneBean.getConditions().get(0)).getEntityType() == 99) {
                    sceneTask.setActionExecutor("ruleTrigger");
                } else {
                    String actionExecutor = sceneBean.isEnabled() ? "ruleEnable" : "ruleDisable";
                    sceneTask.setActionExecutor(actionExecutor);
                }
            }else{
                sceneTask.setActionExecutor("ruleTrigger");
            }

            taskList.add(sceneTask);

        }

        if (TextUtils.isEmpty(mRouteCallbackKey)) {
            internalCallback(taskList, chooseSceneType);
        } else {
            routeCallback(taskList);
        }

    }


    private void internalCallback(List<SceneTask> taskList, int chooseSceneType) {
        // chooseSceneType 1 is passed on as 3 and every other type as 2. The second event argument
        // is true when there is no scene id yet.
        SceneDataModelManager.getInstance().multiTaskUpdate(mSceneId, taskList, chooseSceneType == 1 ? 3 : 2);
        SceneEventSender.updateSceneTask(-1, TextUtils.isEmpty(mSceneId));
        // Sent after saving, so earlier pages are closed once the tasks are stored.
        SceneEventSender.closeBeforeActivity();
    }

    private void routeCallback(List<SceneTask> taskList) {
        AbsSceneRouteService service = MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
        if (service != null) {
            // Unlike ActionCreateListPresenter, the JSON here carries no icon URLs, and the
            // callback takes the stored key instead of the intent.
            service.callbackSuccess(mRouteCallbackKey, JSON.toJSONString(taskList));
        }
        SceneEventSender.closeBeforeActivity();
    }

    @Override
    public void onEvent(ScenePageCloseModel event) {
        // Type 999 applies transition 3 before finishing; every other type just finishes.
        if (event.getType() == 999) {
            ActivityUtils.overridePendingTransition((Activity) mContext, 3);
        }
        ((Activity) mContext).finish();
    }
}
