package com.tuya.smart.scene.main.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;
import java.util.Map;

/**
 * The scene tab's model: the home's recommended scenes, running scenes, switching automations on
 * and off, and the home's scene limits (SceneListModel).
 */
public interface ISceneListModel {
    void deleteRecommendScene(long homeId, String sceneId);

    void getHomeRecommendData(long homeId);

    void requestFamilys();

    void execute(SceneMenuBean sceneMenuBean);

    void executeRecommend(SceneMenuBean sceneMenuBean);

    void executeLocalZigbee(List<SceneTask> actions);

    int canSceneExecute(SceneMenuBean sceneMenuBean);

    SmartSceneBean getSceneInfo(SceneMenuBean sceneMenuBean);

    Map<String, SmartSceneBean> getSceneMap();

    void disableSmart(String smartSceneId);

    void enableSmart(String smartSceneId);

    void getSceneGuideBanner();

    void loadSceneNumLimit(long homeId);

    SceneNumLimitBean getSceneNumLimit();

    void updateSmartEnable(SmartSceneBean smartSceneBean);

    void onDestroy();
}
