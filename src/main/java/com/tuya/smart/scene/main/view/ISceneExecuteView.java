package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SceneTaskWrapper;

import java.util.List;

/** The run screen: the scene's name and each action's state as the run goes on. */
public interface ISceneExecuteView {

    void refreshView();

    void updateSceneName(String name);

    void updateSceneTaskList(List<SceneTaskWrapper> tasks);
}
