package com.tuya.smart.scene.logs.view;

import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;

import java.util.List;

/** The screen of a scene action's device results, as SceneLogsPresenter drives it. */
public interface ExceptionDetailView {

    void onGetException(List<ExecExceptionDetail> execExceptionDetails);
}
