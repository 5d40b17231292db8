/*
 * Fetches scene execution logs and per-run action details from the home SDK's scene manager and
 * hands them to interactor callbacks as domain beans. Both fetch methods wrap the SDK callback in
 * an Async promise that resolves a Result pairing a success value with an error message. They
 * switch to the UI thread with nextOn, and only then convert and deliver. getSceneLogDetail also
 * stores each action's nested detail list as JSON in a preference file keyed by action id.
 * getSceneExceptionDetailList reads that store back synchronously, so it sees only details cached
 * by an earlier successful detail fetch.
 */
package com.tuya.smart.scene.logs.data.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.asynclib.Async;
import com.tuya.smart.asynclib.rx.Attaches.Promise;
import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.data.Result;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.logs.data.convert.ConvertUtils;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.interactor.repository.SceneLogsRepository;
import com.syteno.stencil.utils.SecuritySharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景执行日志的Repository层实现，用于获取数据提供给Interactor层
 */
public class SceneLogsRepositoryImpl implements SceneLogsRepository {

    /**
     * Used only to open the SCENE_LOG preference store on each write and read.
     */
    private final Context mContext;
    /**
     * Preference file name shared by the detail cache writer and reader, which must use the same
     * value.
     */
    private static final String SP_NAME_SCENE_LOG = "SCENE_LOG";

    public SceneLogsRepositoryImpl(Context context) {
        mContext = context;
    }

    /**
     * The async chain's returned value is not kept, so the lint warning for an ignored result is
     * silenced.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getSceneLogs(final long homeId, final long startTime, final long endTime, final int size, final String lastId, final long lastRecordTime, final GetSceneLogsCallback getSceneLogsCallback) {

        Async.action(new Promise<Result<SceneLogResBean, String>>() {
            @Override
            public void call(final Resolve<Result<SceneLogResBean, String>> resolve) {
                TuyaHomeSdk.getSceneManagerInstance()
                        .getSceneLogs(homeId, startTime, endTime, size, lastId, lastRecordTime, new ITuyaResultCallback<SceneLogResBean>() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // The error code is dropped; only the message is carried as the
                                // Result's failure.
                                resolve.resolve(new Result<SceneLogResBean, String>(null, errorMessage));
                            }

                            @Override
                            public void onSuccess(SceneLogResBean result) {
                                resolve.resolve(new Result<SceneLogResBean, String>(result, null));
                            }
                        });
            }
        }).nextOn(ThreadEnv.ui()).finish(new Observer<Result<SceneLogResBean, String>>() {
            @Override
            public void push(Result<SceneLogResBean, String> result) {
                // With no callback the converted result is discarded, but the request itself has
                // already run.
                if (getSceneLogsCallback == null) {
                    return;
                }
                // Success is recognised by a null failure slot, not by a non-null success value.
                if (result.failure == null) {
                    List<SceneLog> sceneLogs = ConvertUtils.dataSceneLogToDomain(result.success);
                    getSceneLogsCallback.onGetSceneLogsSuccess(sceneLogs);
                } else {
                    getSceneLogsCallback.onGetSceneLogsFailure();
                }
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getSceneLogDetail(final long homeId, final String eventId, final long startTime, final long endTime, final int type, final GetSceneLogDetailsCallback getSceneLogDetailsCallback) {

        Async.action(new Promise<Result<ArrayList<SceneLogDetailBean>, String>>() {
            @Override
            public void call(final Resolve<Result<ArrayList<SceneLogDetailBean>, String>> resolve) {
                TuyaHomeSdk.getSceneManagerInstance()
                        .getSceneLogDetail(homeId, eventId, startTime, endTime, type, new ITuyaResultCallback<ArrayList<SceneLogDetailBean>>() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                resolve.resolve(new Result<ArrayList<SceneLogDetailBean>, String>(null, errorMessage));
                            }

                            @Override
                            public void onSuccess(ArrayList<SceneLogDetailBean> result) {
                                resolve.resolve(new Result<ArrayList<SceneLogDetailBean>, String>(result, null));
                            }
                        });
            }
        }).nextOn(ThreadEnv.ui()).finish(new Observer<Result<ArrayList<SceneLogDetailBean>, String>>() {
            @Override
            public void push(Result<ArrayList<SceneLogDetailBean>, String> result) {
                if (getSceneLogDetailsCallback == null) {
                    return;
                }
                if (result.failure == null) {
                    List<SceneLogDetail> sceneLogDetails = ConvertUtils.dataSceneDetailToDomain(result.success);
                    getSceneLogDetailsCallback.onGetDetailSuccess(sceneLogDetails);

                    // Caching runs after the callback has received the converted list, and only
                    // when the response holds at least one action.
                    if (result.success != null && result.success.size() > 0) {

                        for (SceneLogDetailBean detailBean : result.success) {

                            List<SceneLogDetailBean.Detail> detail = detailBean.getDetail();

                            String actionId = detailBean.getActionId();


                            // fastjson serialises the nested list as is, and
                            // getSceneExceptionDetailList parses it back into the same Detail
                            // type.
                            String value = JSON.toJSONString(detail);

                            // Each entry is keyed by action id in the SCENE_LOG store, so a later
                            // fetch with the same action id overwrites the earlier entry. A new
                            // preference util is created for every action.
                            new SecuritySharePreferencesUtil(mContext, SP_NAME_SCENE_LOG).putStringValue(actionId, value);

                        }

                    }

                } else {
                    getSceneLogDetailsCallback.onGetDetailFailure();
                }
            }
        });

    }

    @Override
    public void getSceneExceptionDetailList(String actionId, GetSceneExceptionDetailCallback getSceneExceptionDetailCallback) {
        // A missing key yields the default passed here; a stored value is JSON written by
        // getSceneLogDetail for this action id.
        String localDetail = new SecuritySharePreferencesUtil(mContext, SP_NAME_SCENE_LOG).getStringValue(actionId, "");

        List<SceneLogDetailBean.Detail> sceneLogBeanExecDetail = JSON.parseArray(localDetail, SceneLogDetailBean.Detail.class);

        // The converter turns a null or empty parsed list into an empty result list.
        List<ExecExceptionDetail> execExceptionDetailList = ConvertUtils.sceneLogDetailToExecExceptionDetail(sceneLogBeanExecDetail);

        // Unlike the two fetch methods, this callback runs synchronously on the calling thread.
        if (null != getSceneExceptionDetailCallback) {
            getSceneExceptionDetailCallback.onGetDetailSuccess(execExceptionDetailList);
        }
    }
}
