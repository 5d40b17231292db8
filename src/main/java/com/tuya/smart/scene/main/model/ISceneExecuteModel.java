package com.tuya.smart.scene.main.model;

import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;

import java.util.List;

/** The older run screen's model: a scene's actions as they run, their delays and time-outs. */
public interface ISceneExecuteModel {

    void setSceneBean(SmartSceneBean sceneBean);

    void getSceneDetail(String sceneId, SceneCacheDataManager.SceneDataDetailRequestListener callback);

    List<SceneTaskWrapper> getSceneTaskExecuteList(SmartSceneBean sceneBean, boolean isFirst);

    String getSceneName();

    boolean executeStatus();

    boolean getSceneStatus();

    List<SceneTaskWrapper> getErrorSceneTaskList();

    List<SceneTaskWrapper> getDelayDatas();

    List<Integer> getDelayTimes();

    void delayFinish(SceneTaskWrapper sceneTaskWrapper);

    boolean resetTaskTimeOut(String devId);

    boolean resetTimeOut();

    void onDestroy();
}
