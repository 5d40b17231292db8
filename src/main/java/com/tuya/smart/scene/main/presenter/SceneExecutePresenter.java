/*
 * Presenter for a screen that runs a scene and shows each task's progress. The constructor draws
 * at once from the cached detail, fetches the detail when it isn't cached, and then starts a chain
 * of delayed messages. With no delay times it posts one MSG_TIME_OUT after 10 seconds; otherwise
 * it posts MSG_SCENE_DELAY after the first delay, and each delay message posts the next. Each
 * MSG_SCENE_DELAY takes one task from the front of mDelayDatas and marks it finished in the model;
 * for device tasks it also posts a timeout for that entity 10 seconds later.
 */
package com.tuya.smart.scene.main.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.main.model.ISceneExecuteModel;
import com.tuya.smart.scene.main.model.SceneExecuteModel;
import com.tuya.smart.scene.main.view.ISceneExecuteView;

import java.util.List;

public class SceneExecutePresenter extends BasePresenter {
    public static final int MSG_SECNE_LOADING = 911;
    public static final int MSG_TIME_OUT = 910;
    public static final int MSG_TIME_OUT_DEVICE_TASK = 913;
    /**
     * Milliseconds, used both as the whole-run timeout and as the timeout for each device task.
     */
    private static final long TIME_OUT = 10000;
    public static final int MSG_SCENE_DELAY = 912;

    private ISceneExecuteView mView;
    private Context mContext;
    private ISceneExecuteModel mModel;

    /**
     * On success it shows the fetched bean with isCacheScene true. On error it falls back to the
     * bean passed in, with false. It is cleared in onDestroy.
     */
    private SceneCacheDataManager.SceneDataDetailRequestListener callback;
    private List<Integer> mDelayTimes;
    private List<SceneTaskWrapper> mDelayDatas;
    private SmartSceneBean detailBean;

    public SceneExecutePresenter(Context context, ISceneExecuteView view, SmartSceneBean baseBean) {
        mView = view;
        mContext = context;
        mModel = new SceneExecuteModel(context, mHandler, baseBean);
        callback = new SceneCacheDataManager.SceneDataDetailRequestListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                detailBean = baseBean;
                updateView(false);
            }

            @Override
            public void onSuc(SmartSceneBean bean) {
                detailBean = bean;
                updateView(true);
            }
        };
        SmartSceneBean beanCache = SceneCacheDataManager.getInstance().getSceneDetailFromCache(baseBean.getId());
        detailBean = beanCache;
        // Draws before any fetch finishes; detailBean is null here when the cache has no entry.
        updateView(false);
        if (beanCache == null || !beanCache.isCached()) {
            mModel.getSceneDetail(baseBean.getId(), callback);
        }
        mDelayTimes = mModel.getDelayTimes();
        mDelayDatas = mModel.getDelayDatas();
        // Delay times are in seconds. For example, [3, 5] posts MSG_SCENE_DELAY at 3000 ms and
        // leaves [5]; the handler then posts the next one 5000 ms after the first one runs, not
        // after the start.
        if (mDelayTimes == null || mDelayTimes.isEmpty()) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, TIME_OUT);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_SCENE_DELAY, mDelayTimes.get(0) * 1000);
            mDelayTimes.remove(0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SECNE_LOADING: {
                mView.updateSceneTaskList(mModel.getSceneTaskExecuteList(detailBean, false));
                break;
            }
            case MSG_SCENE_DELAY: {
                if (mDelayDatas != null && !mDelayDatas.isEmpty()) {
                    // Delayed tasks are taken in order, one per message, so the nth delay time
                    // pairs with the nth delayed task.
                    SceneTaskWrapper sceneTaskWrapper = mDelayDatas.remove(0);
                    mModel.delayFinish(sceneTaskWrapper);
                    // 设备任务10秒后检查超时
                    if (TextUtils.equals(sceneTaskWrapper.getActionExecutor(), "dpIssue")) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_TIME_OUT_DEVICE_TASK;
                        message.obj = sceneTaskWrapper.getEntityId();
                        mHandler.sendMessageDelayed(message, TIME_OUT);
                        mView.updateSceneTaskList(mModel.getSceneTaskExecuteList(detailBean, false));
                    } else {
                        mView.updateSceneTaskList(mModel.getSceneTaskExecuteList(detailBean, false));
                    }
                }
                // An empty list ends the chain, and no further delay message is posted.
                if (mDelayTimes == null || mDelayTimes.isEmpty()) {
                    //不处理
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_SCENE_DELAY, mDelayTimes.get(0) * 1000);
                    mDelayTimes.remove(0);
                }
                break;
            }
            case MSG_TIME_OUT: {
                // The list is redrawn only when the model reports that it reset something.
                if (mModel.resetTimeOut()) {
                    mView.updateSceneTaskList(mModel.getSceneTaskExecuteList(detailBean, false));
                }
                break;
            }
            case MSG_TIME_OUT_DEVICE_TASK: {
                String entityId = (String) msg.obj;
                if (mModel.resetTaskTimeOut(entityId)) {
                    mView.updateSceneTaskList(mModel.getSceneTaskExecuteList(detailBean, false));
                }
                break;
            }
            // Code 909 just redraws the current task list.
            case 909: {
                mView.updateSceneTaskList(mModel.getSceneTaskExecuteList(detailBean, false));
                break;
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Pending run-timeout and delay messages are removed so they no longer fire after
        // teardown.
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler.removeMessages(MSG_SCENE_DELAY);
        ((BaseModel) mModel).onDestroy();
        callback = null;
        super.onDestroy();
    }

    /**
     * Refreshes the view, then rebuilds the task list from detailBean and sets the scene name from
     * the model.
     */
    public void updateView(boolean isCacheScene) {
        mView.refreshView();
        List<SceneTaskWrapper> taskWrapperList = mModel.getSceneTaskExecuteList(detailBean, isCacheScene);
        mView.updateSceneName(mModel.getSceneName());
        mView.updateSceneTaskList(taskWrapperList);
    }

}
