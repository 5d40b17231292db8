/*
 * Backs the screen that sets a scene's delay action, as whole minutes plus seconds. The
 * constructor reads the scene id and a task index from the launching intent. With an index, it
 * loads that action from the scene being edited and pre-fills the view through showTime. Without
 * one, it takes a task passed as the "delayTask" extra. saveDelay builds the delay task, then
 * either writes it into the scene data manager and closes the screen, or, when a "keyCallback"
 * extra is present, hands it back through the route service.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.view.IDelayView;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuya.smart.scene.biz.ui.R;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelayPresenter extends BasePresenter implements IActionPresenter {

    public static final String DELAY_MINUTES = "minutes";
    public static final String DELAY_SECONDS = "seconds";

    private String mSceneId;
    /**
     * Task being edited, or null. internalCallback compares it by reference to the saved task to
     * choose between update and create.
     */
    private SceneTask mOldeTask;
    /**
     * Position of the edited action in the current scene's action list; -1 means a new delay.
     */
    private int mIndex;
    private IDelayView mView;
    private Activity mContext;


    public DelayPresenter(Activity context, IDelayView view) {
        mContext = context;
        mView = view;
        mSceneId = context.getIntent().getStringExtra("extra_scene_id");
        mIndex = mContext.getIntent().getIntExtra("extra_task_temp_id", -1);
        if (mIndex != -1) {
            // mView is assigned before this call because editDelay pushes the loaded time to it.
            editDelay();
        } else {
            mOldeTask = (SceneTask)mContext.getIntent().getSerializableExtra("delayTask");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void saveAction() {

    }

    public void saveDelay(int hour, int minute, int second) {
        Map<String, Object> map = new HashMap<>();
        // Hours are folded into minutes and both values are stored as strings, e.g. 1 h 30 min 15
        // s gives minutes "90" and seconds "15".
        map.put("minutes", hour * 60 + minute + "");
        map.put("seconds", second + "");
        SceneTask task = createOrUpdateTask(map);

        // An absent or empty "keyCallback" extra means the result goes into the local scene data;
        // otherwise it goes to the route service.
        if (TextUtils.isEmpty(mContext.getIntent().getStringExtra("keyCallback"))) {
            internalCallback(task);
        } else {
            List<SceneTask> data = new ArrayList<>();
            data.add(task);
            routeCallback(data);
        }
    }

    private void internalCallback(SceneTask task) {
        // createOrUpdateTask returns mOldeTask itself when it can be reused, so identity here
        // means the edited task was changed in place.
        if (task != mOldeTask) {
            SceneDataModelManager.getInstance().sceneTaskCreate(mSceneId, task);
        } else {
            SceneDataModelManager.getInstance().sceneTaskUpdate(mSceneId, task, mIndex);
        }
        // The second argument is true only when no index was given, i.e. for a new action.
        SceneEventSender.updateSceneTask(-1, mIndex == -1 ? true : false);
        SceneEventSender.closeBeforeActivity();
        ActivityUtils.overridePendingTransition(mContext, 3);
        mContext.finish();
    }

    private void routeCallback(List<SceneTask> tasks) {
        AbsSceneRouteService service = (AbsSceneRouteService) MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
        // If no route service is registered, no result is delivered, but the screen still goes
        // back.
        if (service != null) {
            service.callbackSuccess(mContext.getIntent(), JSON.toJSONString(tasks));
        }
        ActivityUtils.back(mContext);
    }

    private SceneTask createOrUpdateTask(Map<String, Object> map) {
        SceneTask task = mOldeTask;
        // A reused task keeps its entity fields; a null task or one with another executor is
        // replaced by a fresh "delay" task, leaving that old task unchanged.
        if (task == null || !TextUtils.equals(task.getActionExecutor(), "delay")) {
            task = new SceneTask();
            task.setActionExecutor("delay");
            task.setEntityId("delay");
            task.setEntityName(mContext.getString(R.string.scene_delay));
        }
        // Replaces the whole executor property map, so no earlier keys survive.
        task.setExecutorProperty(map);
        return task;
    }

    private void editDelay() {
        List<SceneTask> actions = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getActions();
        // An index past the end of the list leaves mOldeTask null and shows nothing, so a later
        // save creates a new task.
        if (actions != null && actions.size() > mIndex) {
            SceneTask action = actions.get(mIndex);
            mOldeTask = action;
            Map<String, Object> map = action.getExecutorProperty();
            if (map != null) {
                String minuteStr = (String)map.get(DELAY_MINUTES);
                String secondStr = (String)map.get(DELAY_SECONDS);
                int[] timeArray = new int[2];
                // Fills timeArray with the hour part at index 0 and the minute part at index 1,
                // taken from the stored total minutes.
                TimeTransferUtils.minutesToHoursAndMinutes(minuteStr, timeArray);
                int hour = timeArray[0];
                int min = timeArray[1];
                // Missing seconds count as 0; a non-numeric value would make parseInt throw
                // NumberFormatException.
                if (TextUtils.isEmpty(secondStr)) {
                    secondStr = "0";
                }
                int second = Integer.parseInt(secondStr);
                mView.showTime(hour, min, second);
            }
        }
    }
}
