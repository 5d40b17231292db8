package com.tuya.smart.scene.action.model;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

/**
 * The value screens' model when they edit a saved action or condition: it loads the one function
 * (or condition) the task or condition is about, with its value chosen.
 */
public interface IOperateListModel {

    void requestActionListWithChooseData(String devId, SceneTask task);

    void requestActionListWithChooseDataByGroup(String groupId, SceneTask task);

    void getConditionList(SceneCondition condition);

    void getConditionList(SceneCondition condition, String devId);

    void onDestroy();
}
