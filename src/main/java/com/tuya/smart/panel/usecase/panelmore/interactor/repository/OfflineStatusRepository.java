package com.tuya.smart.panel.usecase.panelmore.interactor.repository;

import com.tuya.smart.panel.usecase.panelmore.data.bean.Response;
import com.tuya.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;

import io.reactivex.Observable;

/** A device's offline reminder in the cloud. */
public interface OfflineStatusRepository {

    Observable<Response<Boolean>> getIsSupportOffLine(String hdId);

    Observable<Response<String>> getOffLineWarnText();

    Observable<Response<Boolean>> getOfflineStatus(String hdId);

    Observable<Response<UpdateOffLineBean>> setOfflineStatus(String hdId, boolean status);

    void onDestory();
}
