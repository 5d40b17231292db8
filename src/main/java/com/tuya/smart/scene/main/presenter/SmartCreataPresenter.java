/*
 * Runs the screen for starting a new smart scene. The constructor resets the shared scene being
 * edited to an empty bean, registers on the SDK event bus and starts loading the condition list.
 * The model and repository post their results to the base presenter's handler. handleMessage notes
 * whether entity types 9 and 11 appear and keeps the type-11 wrapper for the condition page.
 * Before it opens a condition or edit page, the presenter asks the interactor about scene and
 * manual limits and shows a limit view instead when one is reached. Bus events open pages, close
 * this one or schedule a recommendation refresh, and onDestroy unregisters from the bus and
 * releases the model.
 */
package com.tuya.smart.scene.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.SceneConditionRefreshEvent;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.SceneRecommendRefreshEvent;
import com.tuya.smart.scene.base.event.SceneTaskRefreshEvent;
import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;
import com.tuya.smart.scene.base.manager.SceneActivityManager;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;
import com.tuya.smart.scene.main.interactor.impl.SmartCreatInteractorImpl;
import com.tuya.smart.scene.main.model.SmartCreataModel;
import com.tuya.smart.scene.main.view.ISmartCreateView;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartCreataPresenter extends BasePresenter implements SceneTaskRefreshEvent, SceneConditionRefreshEvent, ScenePageCloseEvent, SceneRecommendRefreshEvent {

    public static final int ACTION_DELAY = 4;
    public static final int ACTION_EXECUTE_DEVICE = 1;
    public static final int ACTION_EXECUTE_SMART = 2;
    public static final int ACTION_SEND_MESSAGE = 3;
    /**
     * Message codes for the condition-list load: on success msg.obj is a Result whose object is a
     * list of ConditionBeanWrapper, and on failure it carries an error code and message.
     */
    public final static int WHAT_CONDITIONS_SUC = 5001;
    public final static int WHAT_CONDITIONS_FAIL = 5002;

    private Activity mAc;
    private ISmartCreateView mSmartCreateView;

    /**
     * Set to true in handleMessage once a wrapper of entity type 9 or 11 arrives, and never reset;
     * both flags go to the edit page as intent extras.
     */
    private boolean isShowFaceDetect;
    private boolean isShowDoorReconition;
    /**
     * Last type-11 wrapper from the loaded list; it stays null until the load succeeds with one,
     * and it is passed to the condition page as is.
     */
    private ConditionBeanWrapper mMemberGoHome;

    private SmartCreataModel mModel;


    private final SmartCreatInteractor mSmartCreatInteractor;

    public SmartCreataPresenter(Activity ac, ISmartCreateView iSmartCreateView) {
        this.mAc = ac;
        this.mSmartCreateView = iSmartCreateView;
        // Stores a fresh empty bean so the creation flow starts from a blank scene in the shared
        // manager.
        SceneDataModelManager.getInstance().setCurEditSmartSceneBean(new SmartSceneBean());

        // The model posts to mHandler, so the getConditionList result below arrives in
        // handleMessage; it starts after bus registration.
        mModel = new SmartCreataModel(ac, mHandler);
        TuyaSdk.getEventBus().register(this);
        mModel.getConditionList();
        // The repository behind the interactor posts to the same handler.
        SmartResporityImpl smartRespority = new SmartResporityImpl(ac, mHandler);
        mSmartCreatInteractor = new SmartCreatInteractorImpl(smartRespority);
    }

    public void gotoActionActivity(String actionCode) {
        SceneActivityManager.getInstance().gotoActionActivity(mAc, actionCode, "", true);
    }

    public void gotoConditionActivity(int entityCode) {
        if (mSmartCreatInteractor.checkSceneIsInLimit()) {
            mSmartCreateView.showExceedSceneNumLimitView();
            return;
        }
        // mMemberGoHome may still be null here if the condition list has not loaded yet.
        SceneActivityManager.getInstance().gotoConditionActivity(mAc, entityCode, "", mMemberGoHome);
    }

    @Deprecated
    public void gotoEditSceneActivity(SmartSceneBean smartSceneBean) {

        if (smartSceneBean == null) {
            return;
        }

        // A scene with no conditions gets a single condition of entity type 99, so the loop below
        // still runs one limit check.
        if (smartSceneBean.getConditions() == null || smartSceneBean.getConditions().isEmpty()) {
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition sceneCondition = new SceneCondition();
            sceneCondition.setEntityType(99);
            conditions.add(sceneCondition);
            smartSceneBean.setConditions(conditions);
        }

        // Conditions of type 99 are checked against the manual limit and all others against the
        // scene limit; the first one over its limit shows its view and stops. For example, with
        // conditions [99, 3] and the manual limit reached, it stops on the first.
        for (SceneCondition condition : smartSceneBean.getConditions()) {
            if (condition.getEntityType() == 99) {
                if (mSmartCreatInteractor.checkMaunalIsInLimit()) {
                    mSmartCreateView.showExceedManualNumLimitView();
                    return;
                }
            } else {
                if (mSmartCreatInteractor.checkSceneIsInLimit()) {
                    mSmartCreateView.showExceedSceneNumLimitView();
                    return;
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra("extra_isSmartCreate", true);
        intent.putExtra("extra_exist_faceDetect", isShowFaceDetect);
        intent.putExtra("extra_exist_doorreconition", isShowDoorReconition);
        // The bean goes through the shared manager, because the intent carries only the two flags
        // and the create marker.
        SceneDataModelManager.getInstance().setCurEditSmartSceneBean(smartSceneBean);
        SceneEditService service = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        // When no edit service is registered, nothing opens.
        if (service != null) {
            service.gotoSmartEditActivity(mAc, intent, 0);
        }
    }

    public void gotoRecommendDetailActivity(SmartSceneBean smartSceneBean) {

        SceneClickExecuteManager.getInstance().onItemClick(
                mAc,
                smartSceneBean,
                -1,
                smartSceneBean.isManual(),
                -1,
                "template");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes other than these two only reach the base handler below.
        switch (msg.what) {
            case WHAT_CONDITIONS_SUC:
                Result result = (Result) msg.obj;
                List<ConditionBeanWrapper> list = (List<ConditionBeanWrapper>) result.getObj();
                // Every wrapper is checked for both types, so a later type-11 wrapper replaces an
                // earlier one.
                for (ConditionBeanWrapper bean : list) {
                    if (bean.getEntityType() == 9) {
                        isShowFaceDetect = true;
                    }
                    if (bean.getEntityType() == 11) {
                        isShowDoorReconition = true;
                        mMemberGoHome = bean;
                    }
                }

                mSmartCreateView.showFaceDetectAndDoorReconition(isShowFaceDetect, isShowDoorReconition);
                break;
            case WHAT_CONDITIONS_FAIL:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mAc, result.getErrorCode(), result.getError());
                break;

        }
        return super.handleMessage(msg);
    }

    @Override
    public void onEvent(final SceneConditionRefreshModel model) {
        // Only create refreshes act here; other refresh models are ignored.
        if (model.isCreate()) {
            mSmartCreateView.showConditionView();
        }
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        mModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(final SceneTaskRefreshModel model) {
        if (model.isCreate()) {
            // Same extras as gotoEditSceneActivity, but the scene bean already held by the shared
            // manager is left in place.
            Intent intent = new Intent();
            intent.putExtra("extra_isSmartCreate", true);
            intent.putExtra("extra_exist_faceDetect", isShowFaceDetect);
            intent.putExtra("extra_exist_doorreconition", isShowDoorReconition);

            SceneEditService service = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
            if (service != null) {
                service.gotoSmartEditActivity(mAc, intent, 0);
            }

            ActivityUtils.back(mAc, 3);
        }
    }

    //创建手动
    public void saveManualCondition() {
        // The manual limit is checked before any condition is created.
        if (mSmartCreatInteractor.checkMaunalIsInLimit()) {
            mSmartCreateView.showExceedManualNumLimitView();
            return;
        }
        // Builds the same type-99 condition that gotoEditSceneActivity adds to an empty scene,
        // hands it to the condition manager, then shows the condition view at once.
        SceneCondition sceneCondition = new SceneCondition();
        sceneCondition.setEntityType(99);
        SceneConditionManager.getInstance().sceneConditionCreate(null, sceneCondition);
        mSmartCreateView.showConditionView();
    }

    @Override
    public void onEvent(ScenePageCloseModel model) {
        // Only a close model of type 1999 finishes this activity.
        if (model.getType() == 1999) {
            mAc.finish();
        }
    }

    @Override
    public void onEvent(SceneRecommendRefreshModel model) {
        // Each event posts its own runnable 2000 ms ahead, so several events in a row each trigger
        // an update.
        Runnable mUpdateRecommendScenesRunnable = new Runnable() {
            @Override
            public void run() {
                mSmartCreateView.updateRecommendedScenes();
            }
        };
        mHandler.postDelayed(mUpdateRecommendScenesRunnable, 2000L);
    }
}
