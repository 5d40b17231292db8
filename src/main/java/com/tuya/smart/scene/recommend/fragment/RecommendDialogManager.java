/*
 * Process-wide singleton that fetches recommended scenes for a device and shows them in
 * RecommendDialogFragment. A caller passes its activity to getInstance, then calls
 * setShowDialogListener, which stores the listener and starts the request. When a non-empty result
 * arrives, the listener gets an IShowDialog whose show() opens the dialog on whichever activity is
 * held at that moment. onDestroy drops both the activity and the instance, so the next getInstance
 * builds a fresh manager. Request errors appear as toasts only while the activity is still
 * reachable.
 */
package com.tuya.smart.scene.recommend.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.recommend.api.ILoadDataListener;
import com.tuya.smart.scene.recommend.api.IShowDialog;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.utils.ToastUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 场景推荐弹窗管理类
 */
public class RecommendDialogManager {

    /**
     * Created lazily by getInstance and reset to null by onDestroy.
     */
    private static RecommendDialogManager mManager;
    /**
     * Static but weak, so the manager never keeps an activity alive. Every getInstance call
     * overwrites it.
     */
    private static WeakReference<Activity> mWeakActivity;

    /**
     * Replaced on each setShowDialogListener call and read only when a request succeeds.
     */
    private ILoadDataListener mShowDialogListener;

    private RecommendDialogManager() {

    }

    public static RecommendDialogManager getInstance(Activity weakActivity) {
        // The activity is replaced even when the instance already exists, so the dialog opens on
        // the most recent caller's activity.
        mWeakActivity = new WeakReference<>(weakActivity);
        if (mManager == null) {
            mManager = new RecommendDialogManager();
        }
        return mManager;
    }

    /**
     * 获取推荐场景列表
     */
    private void initData(String devId) {
        // A new list for each request, filled inside the success callback.
        List<SmartSceneBean> smartSceneBeans = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getRecommendSceneListByDev(SceneUtil.getHomeId(),
                devId, 3,
                new ITuyaResultCallback<List<SceneBean>>() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // If the activity has been collected or cleared, no toast is shown;
                        // after onDestroy, mWeakActivity itself is null.
                        Activity activity = mWeakActivity == null ? null : mWeakActivity.get();
                        if (activity != null) {
                            ToastUtil.shortToast((Context) activity, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(List<SceneBean> result) {
                        // A null or empty result shows nothing, and the listener is never called.
                        if (result != null && !result.isEmpty()) {
                            for (SceneBean item : result) {
                                SmartSceneBean sceneBean = new SmartSceneBean(item);
                                smartSceneBeans.add(sceneBean);
                            }
                            //展示推荐弹窗
                            if (mShowDialogListener != null) {
                                // Showing is deferred to the listener, which decides when or
                                // whether to call show().
                                mShowDialogListener.canShow(new IShowDialog() {
                                    @Override
                                    public void show() {
                                        showDialog(smartSceneBeans);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Triggers a recommendation request for the current home. Success needs no handling, and an
     * error is only toasted.
     */
    public void matchScene() {
        TuyaHomeSdk.getSceneManagerInstance().requestRecomMoreNew(SceneUtil.getHomeId(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Activity activity = mWeakActivity == null ? null : mWeakActivity.get();
                if (activity != null) {
                    ToastUtil.shortToast((Context) activity, error);
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * @param devId       设备id
     * @param canShowDialogListener 获取到数据回调是否可展示
     */
    public void setShowDialogListener(String devId, ILoadDataListener canShowDialogListener) {
        // The listener must be stored before the request starts so the success callback can find
        // it.
        mShowDialogListener = canShowDialogListener;
        initData(devId);
    }

    public void showDialog(List<SmartSceneBean> smartSceneBeans) {
        // When no activity is held, the fragment and bundle built here are simply discarded.
        RecommendDialogFragment fragment = new RecommendDialogFragment();
        Bundle bundle = new Bundle();
        // The cast needs a serializable list. The ArrayList from initData qualifies.
        bundle.putSerializable("scene_bean", (Serializable) smartSceneBeans);
        fragment.setArguments(bundle);
        Activity activity = mWeakActivity == null ? null : mWeakActivity.get();
        if (activity == null) {
            return;
        }
        // The held activity must be a FragmentActivity. The fixed "scene_dialog" tag lets the
        // fragment's show replace an earlier dialog.
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "scene_dialog");
    }

    /**
     * Clearing the static instance lets the next getInstance start fresh with a new activity and
     * no listener.
     */
    public void onDestroy() {
        if (mWeakActivity != null) {
            mWeakActivity.clear();
            mWeakActivity = null;
        }
        mManager = null;
    }
}
