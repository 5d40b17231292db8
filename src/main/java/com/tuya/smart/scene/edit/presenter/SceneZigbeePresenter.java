/*
 * Shows the result of running a Zigbee scene's tasks, split into succeeded and failed lists.
 * updateView reads both lists from the launching Activity's "zigbeeTask" intent extra, resizes the
 * content panel from the model's row count, and passes the lists and the model's error code to the
 * view. A WHAT_RETRY_FINISH message carries a retry result that refreshes the view the same way.
 * The constructor casts the context to Activity, so an Activity must be passed.
 */
package com.tuya.smart.scene.edit.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.edit.model.SceneZigbeeModel;
import com.tuya.smart.scene.edit.view.ISceneZigbeeView;
import com.tuya.smart.utils.DensityUtil;

import java.util.List;
import java.util.Map;

public class SceneZigbeePresenter extends BasePresenter {

    /**
     * Message code for a finished retry; msg.obj must be a Result whose object is the task map.
     */
    public static final int WHAT_RETRY_FINISH = 2001;

    private static final int MINHEIGHT = 215;
    private static final int MAXHEIGHT = 550;

    private SceneZigbeeModel mModel;
    private ISceneZigbeeView mView;
    private Activity mContext;

    public SceneZigbeePresenter(Context context, ISceneZigbeeView view) {
        mContext = (Activity) context;
        mModel = new SceneZigbeeModel(context);
        this.mView = view;
    }

    public List<SceneTask> getFailTasks() {
        return mModel.getFailTasks();
    }

    public List<SceneTask> getSucTasks() {
        return mModel.getSucTasks();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_RETRY_FINISH:
                Result result = (Result) msg.obj;
                // The map is keyed "sucTasks" and "failTasks", the same keys updateView reads from
                // the intent extra.
                Map<String, List<SceneTask>> maps = (Map<String, List<SceneTask>>) result.getObj();
                List<SceneTask> currentSucTasks = maps.get("sucTasks");
                List<SceneTask> currentFailTasks = maps.get("failTasks");
                mView.updateSceneTaskList(currentSucTasks, currentFailTasks, mModel.getErrorCode());
                break;
            default:
                break;
        }
        // The case above only refreshes the view; the return value always comes from the base
        // presenter.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }


    public void updateView() {
        // Each entry is a whole task list, keyed "sucTasks" or "failTasks".
        Map<String, List<SceneTask>> callbackIntentData = (Map<String, List<SceneTask>>) mContext.getIntent().getSerializableExtra("zigbeeTask");

        // Each row is 40 dp, and 79 + 40 dp is added for the rest of the panel. With 3 rows,
        // height is 120 + 119 = 239 dp. With 12 rows, height is 480 + 119 = 599 dp, so it is
        // capped at 550 dp and the list drops to 431 dp.
        int listHeight = mModel.getData((Map) callbackIntentData).size() * 40;
        int height = listHeight + 79 + 40;
        // At 215 dp or less the layout keeps its default size. For example, 2 rows give 199 dp and
        // no resize.
        if (height > MINHEIGHT) {
            // the list gives up whatever exceeds the maximum content height
            if (height > MAXHEIGHT) {
                listHeight -= height - MAXHEIGHT;
                height = MAXHEIGHT;
            }

            // Both heights are in dp and are converted to pixels for this screen.
            mView.resetContentLayoutHeight(DensityUtil.dip2px(mContext, height), DensityUtil.dip2px(mContext, listHeight));
        }

        List<SceneTask> currentSucTasks = callbackIntentData.get("sucTasks");
        List<SceneTask> currentFailTasks = callbackIntentData.get("failTasks");
        mView.updateSceneTaskList(currentSucTasks, currentFailTasks, mModel.getErrorCode());
        // The failed-tasks action is hidden when nothing failed; otherwise it stays visible.
        if (currentFailTasks.isEmpty()) {
            mView.hideFailButton();
        }
    }
}
