/*
 * Connects the scene log screens to the two interactors and turns their results into view calls.
 * The first constructor serves the log list and builds both interactors. The second serves the
 * exception detail screen and builds only the log interactor, so on that instance only
 * getExceptionDetail has the fields it needs. Log entries from refresh and load-more are converted
 * to LogStatusBean and passed to the view in the order received. Each presenter owns its own
 * SceneLogsInteractorImpl, so the window set by refreshSceneLogs carries over to later calls on
 * the same presenter.
 */
package com.tuya.smart.scene.logs.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.logs.data.impl.SceneAndAutoRepositoryImpl;
import com.tuya.smart.scene.logs.data.impl.SceneLogsRepositoryImpl;
import com.tuya.smart.scene.logs.interactor.SceneAndAutoInteractor;
import com.tuya.smart.scene.logs.interactor.SceneLogsInteractor;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.interactor.impl.SceneAndAutoInteractorImpl;
import com.tuya.smart.scene.logs.interactor.impl.SceneLogsInteractorImpl;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;
import com.tuya.smart.scene.logs.presenter.convert.ConvertUtils;
import com.tuya.smart.scene.logs.view.ExceptionDetailView;
import com.tuya.smart.scene.logs.view.SceneLogsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 *       情景，自动化日志各种功能
 *
 */
public class SceneLogsPresenter extends BasePresenter {
    private Context mContext;
    private SceneLogsInteractor mSceneLogsInteractor;
    private SceneLogsView mSceneLogsView;
    private SceneAndAutoInteractor mSceneAndAutoInteractor;
    private ExceptionDetailView mExceptionDetailView;

    /**
     * Page size for both refresh and load-more requests.
     */
    private static final int SIZE = 15;//默认一次性请求15条

    public SceneLogsPresenter(SceneLogsView sceneLogsView, Context context) {
        mSceneLogsView = sceneLogsView;
        this.mContext = context;

        // The log repository is built with the context; the scene repository takes none.
        SceneLogsRepositoryImpl sceneLogsRepository = new SceneLogsRepositoryImpl(context);
        mSceneLogsInteractor = new SceneLogsInteractorImpl(sceneLogsRepository);

        SceneAndAutoRepositoryImpl sceneAndAutoRepository = new SceneAndAutoRepositoryImpl();
        mSceneAndAutoInteractor = new SceneAndAutoInteractorImpl(sceneAndAutoRepository);
    }

    /**
     * Leaves mSceneLogsView and mSceneAndAutoInteractor null, so the list-screen methods must not
     * be called on a presenter built this way.
     */
    public SceneLogsPresenter(ExceptionDetailView exceptionDetailView, Context context) {
        mContext = context;
        mExceptionDetailView = exceptionDetailView;

        SceneLogsRepositoryImpl sceneLogsRepository = new SceneLogsRepositoryImpl(context);
        mSceneLogsInteractor = new SceneLogsInteractorImpl(sceneLogsRepository);

    }

    /**
     * Passes the interactor's bean or failure code (1002 or 1003) unchanged to the list view.
     */
    public void checkSceneAndAutoDetail(String sceneId){
        mSceneAndAutoInteractor.checkSceneAndAutoDetail(sceneId, new SceneAndAutoInteractor.GetSceneAndAutoDetailCallback() {
            @Override
            public void onGetDetailFailure(int code) {
                mSceneLogsView.getSceneAndAutoDetailFailure(code);
            }

            @Override
            public void onGetDetailSuccess(SmartSceneBean smartSceneBean) {
                mSceneLogsView.getSceneAndAutoDetailSuccess(smartSceneBean);
            }
        });
    }

    /**
     * Only a successful result reaches mExceptionDetailView.
     */
    public void getExceptionDetail(String id){
        mSceneLogsInteractor.getSceneExecExceptionDetail(id, new SceneLogsInteractor.GetExceptionDetailCallback() {
            @Override
            public void onGetDeatilSuccess(List<ExecExceptionDetail> execExceptionDetails) {
                mExceptionDetailView.onGetException(execExceptionDetails);
            }

            @Override
            public void onGetDeatilFailure() {

            }
        });
    }

    /**
     * Always queries with execStatus 1, inside the interactor's current window.
     */
    public void getSceneLogDetail(long homeID, String eventId){
        mSceneLogsInteractor.getSceneLogDetail(homeID, eventId, 1, new SceneLogsInteractor.GetSceneLogDetailCallback() {
            @Override
            public void onGetSceneLogDetailSuccess(List<SceneLogDetail> sceneLogDetails) {
                mSceneLogsView.onGetSceneLogDetailSuccess(sceneLogDetails);
            }

            @Override
            public void onGetSceneLogDetailFailure() {
                mSceneLogsView.onGetSceneLogDetailFailure();
            }
        });

    }

    /**
     * Continues after the last entry already shown: its event id and exec time become the cursor
     * for the next page of SIZE entries. If the list is null or empty, or its last entry is null,
     * nothing is requested and the view gets no callback.
     */
    public void loadMoreSceneLogs(long homeId, List<LogStatusBean> sceneLogs){
        if (sceneLogs == null || sceneLogs.size()<=0){
            return;
        }
        LogStatusBean sceneLog = sceneLogs.get(sceneLogs.size() - 1);
        if (sceneLog ==null){
            return;
        }
        String execId = sceneLog.getEventId();

        mSceneLogsInteractor.loadMoreSceneLogs(homeId, SIZE, execId, sceneLog.getExecTime(), new SceneLogsInteractor.GetSceneLogsCallback() {
            @Override
            public void onGetSceneLogsSuccess(List<SceneLog> sceneLogs) {
                // loadMoreData is called in both branches, with an empty list when the page came
                // back null or empty.
                List<LogStatusBean> logs = new ArrayList<>();
                if (sceneLogs != null && sceneLogs.size()>0){
                    for (SceneLog log : sceneLogs) {
                        LogStatusBean logStatusBean = ConvertUtils.sceneLogToLogStatusBean(0, log);
                        logs.add(logStatusBean);
                    }
                    mSceneLogsView.loadMoreData(logs);
                }else {
                    mSceneLogsView.loadMoreData(logs);
                }

            }

            @Override
            public void onGetSceneLogsFailure() {
                mSceneLogsView.loadMoreDataFailure();
            }
        });
    }

    /**
     * Drops both interactors, so calling any request method after this throws a
     * NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mSceneLogsInteractor = null;
        mSceneAndAutoInteractor = null;
    }
    /*
    * 整体刷新日志列表
     */
    public void refreshSceneLogs(long homeId) {
        // Resets the interactor's window to the last seven days and asks for the first SIZE
        // entries. A later loadMoreSceneLogs continues inside this window.
        mSceneLogsInteractor.refreshSceneLogs(homeId, SIZE, new SceneLogsInteractor.GetSceneLogsCallback() {
            @Override
            public void onGetSceneLogsSuccess(List<SceneLog> sceneLogs) {
                // As with load-more, refreshDataSuccess is called even when nothing came back, and
                // it receives an empty list in that case.
                List<LogStatusBean> logs = new ArrayList<>();
                if (sceneLogs != null && sceneLogs.size()>0){
                    for (SceneLog log : sceneLogs) {
                        LogStatusBean logStatusBean = ConvertUtils.sceneLogToLogStatusBean(0, log);
                        logs.add(logStatusBean);
                    }
                    mSceneLogsView.refreshDataSuccess(logs);
                }else {
                    mSceneLogsView.refreshDataSuccess(logs);
                }
            }

            @Override
            public void onGetSceneLogsFailure() {
                mSceneLogsView.refreshDataFailure();
            }
        });
    }
}
