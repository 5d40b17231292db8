package com.tuya.smart.scene.logs.interactor;

import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.List;

/** The scene log screens' rules (SceneLogsInteractorImpl), written from its callers. */
public interface SceneLogsInteractor {

    void getSceneExecExceptionDetail(String id, GetExceptionDetailCallback getExceptionDetailCallback);

    void getSceneLogDetail(long homeId, String eventId, int execStatus, GetSceneLogDetailCallback getSceneLogDetailCallback);

    void loadMoreSceneLogs(long homeId, int size, String eventId, long startLoadTime, GetSceneLogsCallback getSceneLogsCallback);

    void refreshSceneLogs(long homeId, int size, GetSceneLogsCallback getSceneLogsCallback);

    interface GetExceptionDetailCallback {
        void onGetDeatilSuccess(List<ExecExceptionDetail> execExceptionDetails);

        void onGetDeatilFailure();
    }

    interface GetSceneLogDetailCallback {
        void onGetSceneLogDetailSuccess(List<SceneLogDetail> sceneLogDetails);

        void onGetSceneLogDetailFailure();
    }

    interface GetSceneLogsCallback {
        void onGetSceneLogsSuccess(List<SceneLog> sceneLogs);

        void onGetSceneLogsFailure();
    }
}
