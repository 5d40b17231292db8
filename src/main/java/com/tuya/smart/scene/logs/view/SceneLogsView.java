package com.tuya.smart.scene.logs.view;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

import java.util.List;

/** The scene log list screen as SceneLogsPresenter drives it. */
public interface SceneLogsView {

    void getSceneAndAutoDetailFailure(int code);

    void getSceneAndAutoDetailSuccess(SmartSceneBean smartSceneBean);

    void onGetSceneLogDetailSuccess(List<SceneLogDetail> sceneLogDetails);

    void onGetSceneLogDetailFailure();

    void loadMoreData(List<LogStatusBean> logs);

    void loadMoreDataFailure();

    void refreshDataSuccess(List<LogStatusBean> logs);

    void refreshDataFailure();
}
