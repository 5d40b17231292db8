/*
 * Fetches scene execution logs, log details and exception details from the repository and passes
 * the results on to the caller's callback, skipping any null callback. Log queries share one time
 * window held in startTime and endTime. refreshSceneLogs always resets it to the seven days ending
 * now. loadMoreSceneLogs and getSceneLogDetail reuse the current window and only fill it in while
 * it is still zero. Calling refresh first therefore ties later pages and details to the same
 * range.
 */
package com.tuya.smart.scene.logs.interactor.impl;

import com.tuya.smart.scene.logs.interactor.SceneLogsInteractor;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.interactor.repository.SceneLogsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 *      情景日志界面 逻辑规则实现类
 *
 */
public class SceneLogsInteractorImpl implements SceneLogsInteractor {

    private SceneLogsRepository mSceneLogsRepository;
    /**
     * Zero means unset; the first log query fills both bounds.
     */
    private long startTime = 0;
    private long endTime = 0;
    //日志查询天数
    private static final int LOGS_TIME = 7;

    public SceneLogsInteractorImpl(SceneLogsRepository sceneLogsRepository) {
        mSceneLogsRepository = sceneLogsRepository;
    }

    @Override
    public void getSceneExecExceptionDetail(String id, final GetExceptionDetailCallback getExceptionDetailCallback) {
        mSceneLogsRepository.getSceneExceptionDetailList(id, new SceneLogsRepository.GetSceneExceptionDetailCallback() {
            @Override
            public void onGetDetailSuccess(List<ExecExceptionDetail> execExceptionDetails) {
                // Success is passed through unchanged, but only when a callback was given.
                if (getExceptionDetailCallback != null) {
                    getExceptionDetailCallback.onGetDeatilSuccess(execExceptionDetails);
                }
            }

            @Override
            public void onGetDetailFailure() {

            }
        });
    }

    @Override
    public void getSceneLogDetail(long homeId, String eventId, int execStatus, final GetSceneLogDetailCallback getSceneLogDetailCallback) {
        // Fills the window lazily so a detail query made before any refresh still covers seven
        // days. For example, endTime 1,000,000,000 gives startTime 1,000,000,000 − 604,800,000 =
        // 395,200,000 ms.
        if (endTime == 0) {
            endTime = System.currentTimeMillis();
        }
        if (startTime == 0) {
            startTime = endTime - LOGS_TIME * 24L * 60 * 60 * 1000;
        }
        mSceneLogsRepository.getSceneLogDetail(homeId, eventId, startTime, endTime, execStatus, new SceneLogsRepository.GetSceneLogDetailsCallback() {
            @Override
            public void onGetDetailSuccess(List<SceneLogDetail> sceneLogDetails) {
                if (getSceneLogDetailCallback != null) {
                    // Copies into a new list so the caller always gets a non-null list, which is
                    // empty when the repository returned null.
                    List<SceneLogDetail> logDetails = new ArrayList<>();
                    if (sceneLogDetails != null) {
                        logDetails.addAll(sceneLogDetails);
                    }
                    getSceneLogDetailCallback.onGetSceneLogDetailSuccess(logDetails);
                }
            }

            @Override
            public void onGetDetailFailure() {
                if (getSceneLogDetailCallback != null) {
                    getSceneLogDetailCallback.onGetSceneLogDetailFailure();
                }
            }
        });
    }

    @Override
    public void loadMoreSceneLogs(long homeId, int size, String eventId, long startLoadTime, final GetSceneLogsCallback getSceneLogsCallback) {
        // Uses the same lazy window as getSceneLogDetail. After a refresh the window is not moved,
        // so later pages come from the range the first page came from.
        if (endTime == 0) {
            endTime = System.currentTimeMillis();
        }
        if (startTime == 0) {
            startTime = endTime - LOGS_TIME * 24L * 60 * 60 * 1000;
        }
        // eventId and startLoadTime mark where the previous page ended and are sent with the
        // window and page size. The returned list is forwarded as is and may be null.
        mSceneLogsRepository.getSceneLogs(homeId, startTime, endTime, size, eventId, startLoadTime, new SceneLogsRepository.GetSceneLogsCallback() {
            @Override
            public void onGetSceneLogsSuccess(List<SceneLog> sceneLogs) {
                if (getSceneLogsCallback != null) {
                    getSceneLogsCallback.onGetSceneLogsSuccess(sceneLogs);
                }
            }

            @Override
            public void onGetSceneLogsFailure() {
                if (getSceneLogsCallback != null) {
                    getSceneLogsCallback.onGetSceneLogsFailure();
                }

            }
        });

    }

    @Override
    public void refreshSceneLogs(long homeId, int size, final GetSceneLogsCallback getSceneLogsCallback) {
        // Unlike the other queries, a refresh always moves the window to end now. This also
        // changes the range used by later load-more and detail calls.
        endTime = System.currentTimeMillis();
        startTime = endTime - LOGS_TIME * 24L * 60 * 60 * 1000;
        // No cursor is given: an empty event id and 0 stand in the place of the last entry's
        // values that loadMoreSceneLogs receives.
        mSceneLogsRepository.getSceneLogs(homeId, startTime, endTime, size, "", 0, new SceneLogsRepository.GetSceneLogsCallback() {
            @Override
            public void onGetSceneLogsSuccess(List<SceneLog> sceneLogs) {
                if (getSceneLogsCallback != null) {
                    getSceneLogsCallback.onGetSceneLogsSuccess(sceneLogs);
                }
            }

            @Override
            public void onGetSceneLogsFailure() {
                if (getSceneLogsCallback != null) {
                    getSceneLogsCallback.onGetSceneLogsFailure();
                }
            }
        });
    }
}
