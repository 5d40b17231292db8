package com.tuya.smart.scene.edit.view;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;
import java.util.Map;

/** The Zigbee local scene result screen as SceneZigbeePresenter drives it (the screen is not in the tree). */
public interface ISceneZigbeeView {

    void updateSceneTaskList(List<SceneTask> sucTasks, List<SceneTask> failTasks, Map<String, Integer> errorCode);

    void resetContentLayoutHeight(int contentHeight, int listHeight);

    void hideFailButton();
}
