package com.tuya.smart.list.ui.listener;

import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;

import java.util.List;

/**
 * A scene list (manual scenes or automations) as SceneNormalListPresenter and DisposeSceneBeanWrapper
 * fill it: loading starts and ends, the rows (with the recommended and collected sections) arrive.
 */
public interface ISceneListView {

    void loadStart();

    void loadFinish();

    void setFirstRecommand(boolean firstRecommend);

    void refreshData(List<SmartSceneBeanWrapper> data, boolean isSceneData);
}
