package com.tuya.smart.scene.edit.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;
import java.util.Map;

/** The Zigbee local scene result's model (SceneZigbeeModel): the gateway's sent and failed tasks, and a retry. */
public interface ISceneZigbeeModel {

    List<SceneTask> getData(Map<String, Object> objectMap);

    Map<String, Integer> getErrorCode();

    List<SceneTask> getFailTasks();

    List<SceneTask> getSucTasks();

    void retryTask();

    void onDestroy();
}
