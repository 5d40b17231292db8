/*
 * Presenter for the action-type picker. It reads the scene id from the launching intent and
 * preloads the home's scene list behind a loading view. Each public method opens a follow-up
 * screen carrying that scene id plus the extras for that choice. It stays registered on the SDK
 * event bus from construction until onDestroy, and a page-close event finishes the hosting
 * activity.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.activity.ChooseSceneActivity;
import com.tuya.smart.scene.action.activity.DelayActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.activity.PushOperatorActivity;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.syteno.stencil.utils.ActivityUtils;

import java.io.Serializable;
import java.util.List;

public class ActionChoosePresenter extends BasePresenter implements ScenePageCloseEvent {

    private Activity mContext;
    private String mSceneId;

    public ActionChoosePresenter(Context context) {
        // The context must be an Activity; the cast fails otherwise, and the intent read below
        // comes from it.
        this.mContext = (Activity) context;
        this.mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        TuyaSdk.getEventBus().register(this);

        // Started at construction, so the loading view shows as soon as the presenter exists.
        preLoadScenes();
    }

    private void preLoadScenes() {
        ProgressUtils.showLoadViewInPage(mContext);
        long homeId = SceneUtil.getHomeId();
        // Both outcomes only hide the loading view; the returned lists are not used here.
        SceneCacheDataManager.getInstance().getSceneListWithHomeId(homeId, new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onSuc(List<SmartSceneBean> initSmartList, List<SmartSceneBean> initQuickList) {
               ProgressUtils.hideLoadingViewInPage();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtils.hideLoadingViewInPage();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Drops the activity reference before the base teardown and before leaving the event bus.
        mContext = null;
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    public void touchSmart(List<SceneTask> taskList) {
        Intent intent = new Intent(mContext, ChooseSceneActivity.class);
        // taskList must be a Serializable List implementation such as ArrayList, or the cast
        // throws.
        intent.putExtra("scenes", (Serializable) taskList);
        intent.putExtra("extra_scene_id", mSceneId);
        // Type 1 here and type 0 in executeScene are the only difference between the two intents
        // sent to ChooseSceneActivity.
        intent.putExtra("type", 1);
        intent.putExtra("extra_scene_id", mSceneId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    public void addDelay() {
        Intent intent = new Intent(mContext, DelayActivity.class);
        intent.putExtra("extra_scene_id", mSceneId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    public void executeScene(List<SceneTask> taskList) {
        Intent intent = new Intent(mContext, ChooseSceneActivity.class);
        intent.putExtra("scenes", (Serializable) taskList);
        intent.putExtra("extra_scene_id", mSceneId);
        intent.putExtra("type", 0);
        intent.putExtra("extra_scene_id", mSceneId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    public void selectPushMsg() {
        Intent intent = new Intent(mContext, PushOperatorActivity.class);
        // Both flags are copied from this activity's own intent and default to false when absent.
        intent.putExtra("isChoosePush", mContext.getIntent().getBooleanExtra("isChoosePush", false));
        intent.putExtra("isChoosePhone", mContext.getIntent().getBooleanExtra("isChoosePhone", false));
        intent.putExtra("extra_scene_id", mSceneId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    public void devicesChoose(int page, boolean isMesh, boolean isAllDevice) {
        Intent intent = new Intent(mContext, DeviceChooseActivity.class);
        intent.putExtra("extra_scene_id", mSceneId);
        // For mesh, the gateway id and task data are forwarded from this activity's intent;
        // otherwise they are not sent.
        if (isMesh) {
            intent.putExtra("isRNZigbee", true);
            intent.putExtra("gwId", mContext.getIntent().getStringExtra("gwId"));
            intent.putExtra("taskDevDp", mContext.getIntent().getSerializableExtra("taskDevDp"));
        }
        if (isAllDevice) {
            intent.putExtra("create_scene_is_all_devices", true);
        }
        intent.putExtra("type", page);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }


    @Override
    public void onEvent(ScenePageCloseModel event) {
        // Any page-close event finishes the hosting activity, whatever the event holds.
        mContext.finish();
    }
}
