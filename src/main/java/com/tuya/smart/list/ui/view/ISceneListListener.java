package com.tuya.smart.list.ui.view;

import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;

import java.util.List;

/** The host of a SceneListController: told when the scenes arrived and when every list source of a load has. */
public interface ISceneListListener {
    void onSceneDataLoadSuccess();

    void onDataLoaded(List<SmartSceneBeanWrapper> data);
}
