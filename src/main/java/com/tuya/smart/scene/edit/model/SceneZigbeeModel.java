/*
 * Keeps the outcome of a Zigbee local-scene configuration: succeeded tasks, failed tasks and
 * per-task error codes. getData loads these from a result map and returns all tasks, successes
 * first. retryTask resends only the failed tasks and, on success, moves the confirmed ones to the
 * success list. It then posts message 2001 with a map using the same three keys, so that map can
 * be fed back into getData.
 */
package com.tuya.smart.scene.edit.model;

import android.content.Context;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneZigbeeModel extends BaseModel implements ISceneZigbeeModel {

    private List<SceneTask> mSucTasks = new ArrayList<>();
    private List<SceneTask> mFailTasks = new ArrayList<>();
    private Map<String, Integer> mErrorCode = new HashMap<>();

    public SceneZigbeeModel(Context context) {
        super(context);
    }

    @Override
    public List<SceneTask> getData(Map<String, Object> objectMap) {
        List<SceneTask> sceneTasks = new ArrayList<>();
        // The map's lists and error map replace the fields by reference, so later retries add to
        // and remove from these same lists.
        mSucTasks = (List<SceneTask>) objectMap.get("sucTasks");
        mFailTasks = (List<SceneTask>) objectMap.get("failTasks");
        mErrorCode = (Map<String, Integer>) objectMap.get("errorCode");
        // Order matters to callers: with 3 successes and 2 failures, indices 0-2 are successes and
        // 3-4 failures.
        sceneTasks.addAll(mSucTasks);
        sceneTasks.addAll(mFailTasks);
        return sceneTasks;
    }

    @Override
    public Map<String, Integer> getErrorCode() {
        return mErrorCode;
    }

    @Override
    public List<SceneTask> getFailTasks() {
        return mFailTasks;
    }

    @Override
    public List<SceneTask> getSucTasks() {
        return mSucTasks;
    }

    @Override
    public void retryTask() {
        List<SceneTask> retryTasks = new ArrayList<>();
        // Sends a copy, so the callback's removeAll on mFailTasks does not change the list handed
        // to the retry call.
        retryTasks.addAll(mFailTasks);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().retrySendCommandTask(retryTasks, new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> list, Map<String, Integer> map) {
                mSucTasks.addAll(list);
                // Tasks the callback reports as done leave the failure list, so a later retry
                // resends only those still failing.
                mFailTasks.removeAll(list);
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("sucTasks", mSucTasks);
                objectMap.put("failTasks", mFailTasks);
                // The error codes sent are the ones from this retry callback; mErrorCode changes
                // only when getData is called with this map.
                objectMap.put("errorCode", map);
                resultSuccess(2001, objectMap);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
