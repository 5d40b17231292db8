/*
 * Collects the offline devices referenced by one scene's actions and conditions when the presenter
 * is built, and exposes them to a dialog view. The help action fetches common config
 * asynchronously and opens its scene-device help URL in a web route, unless a web view activity is
 * already on top.
 */
package com.tuya.smart.list.ui.presenter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.user.api.ITuyaUserAggregationPlugin;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.list.ui.view.ISceneOfflineDeviceListDialogView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SceneOfflineDeviceListDialogPresenter extends BasePresenter {
    private Context mContext;
    /**
     * Holds offline devices with at most one entry per device id; it is filled in the constructor,
     * so getData is ready as soon as construction ends.
     */
    private List<DeviceBean> deviceBeanList = new ArrayList<>();
    private SmartSceneBean smartSceneBean;
    private ISceneOfflineDeviceListDialogView view;

    public SceneOfflineDeviceListDialogPresenter(ISceneOfflineDeviceListDialogView viewIn, Context contextIn, SmartSceneBean smartSceneBeanIn) {
        view = viewIn;
        mContext = contextIn;
        smartSceneBean = smartSceneBeanIn;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initData() {
        // Actions are scanned before conditions, so devices appear in the order they are first
        // referenced.
        if (smartSceneBean.getActions() != null && !smartSceneBean.getActions().isEmpty()) {
            for (SceneTask sceneTask : smartSceneBean.getActions()) {
                // Ids already in the list are skipped before the SDK lookup, so a device used by
                // several tasks is looked up only once.
                if (hasSame(sceneTask.getEntityId())){
                    continue;
                }
                DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTask.getEntityId());
                // Ids with no device in the SDK data cache, where the lookup returns null, and
                // devices that are online are both left out.
                if (dev != null && !dev.getIsOnline() && !deviceBeanList.contains(dev)) {
                    deviceBeanList.add(dev);
                }
            }
        }

        if (smartSceneBean.getConditions() != null && !smartSceneBean.getConditions().isEmpty()) {
            for (SceneCondition localSceneCondition : smartSceneBean.getConditions()) {
                if (hasSame(localSceneCondition.getEntityId())){
                    continue;
                }
                DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(localSceneCondition.getEntityId());
                if (dev != null && !dev.getIsOnline() && !deviceBeanList.contains(dev)) {
                    deviceBeanList.add(dev);
                }
            }
        }
    }

    private boolean hasSame(String devId) {
        boolean isAdd = false;
        for (DeviceBean deviceBean : deviceBeanList) {
            // TextUtils.equals treats two null ids as equal, so a null entity id matches a listed
            // device whose id is null.
            if (TextUtils.equals(deviceBean.getDevId(), devId)) {
                isAdd = true;
                break;
            }
        }
        return isAdd;
    }

    private boolean canOpenWebContainer(){
        boolean canOpen = true;
        try{
            // Any exception during this lookup is swallowed, leaving the default true, so the page
            // may still open.
            ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (null != tasks && !tasks.isEmpty()) {
                ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
                // Opening is refused only when the top activity's class name contains
                // "WebViewActivity", to avoid stacking another web page on it.
                if (runningTaskInfo.topActivity != null && runningTaskInfo.topActivity.getClassName().contains("WebViewActivity")){
                    canOpen=false;
                }
            }
        }catch (Exception e){

        }
        return canOpen;
    }

    public void gotoWeb() {
        PluginManager.service(ITuyaUserAggregationPlugin.class).getUserCommonManager().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                String url = commonConfigBean.getTy_scene_device_help();
                // If a web view is already on top, nothing opens and the dialog stays open.
                if (canOpenWebContainer()){
                    Bundle bundle = new Bundle();
                    // The URL is passed under the key "Uri" to the "tuyaweb" route, and the dialog
                    // closes only after the route runs.
                    bundle.putString("Uri", url);
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb", bundle));
                    view.close();
                }
            }
        });
    }

    public List<DeviceBean> getData() {
        // Returns the list field itself, so changes a caller makes show up in the presenter's data
        // and size.
        return deviceBeanList;
    }

    public int getDataSize() {
        return deviceBeanList.size();
    }
}
