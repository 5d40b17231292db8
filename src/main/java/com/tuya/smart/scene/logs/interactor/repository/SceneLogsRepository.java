package com.tuya.smart.scene.logs.interactor.repository;

import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.List;

/** Where the scene logs come from (SceneLogsRepositoryImpl: the cloud), written from its callers. */
public interface SceneLogsRepository {

    void getSceneLogs(long homeId, long startTime, long endTime, int size, String lastId, long lastRecordTime, GetSceneLogsCallback getSceneLogsCallback);

    void getSceneLogDetail(long homeId, String eventId, long startTime, long endTime, int type, GetSceneLogDetailsCallback getSceneLogDetailsCallback);

    void getSceneExceptionDetailList(String actionId, GetSceneExceptionDetailCallback getSceneExceptionDetailCallback);

    interface GetSceneLogsCallback {
        void onGetSceneLogsSuccess(List<SceneLog> sceneLogs);

        void onGetSceneLogsFailure();
    }

    interface GetSceneLogDetailsCallback {
        void onGetDetailSuccess(List<SceneLogDetail> sceneLogDetails);

        void onGetDetailFailure();
    }

    interface GetSceneExceptionDetailCallback {
        void onGetDetailSuccess(List<ExecExceptionDetail> execExceptionDetails);

        void onGetDetailFailure();
    }
}
