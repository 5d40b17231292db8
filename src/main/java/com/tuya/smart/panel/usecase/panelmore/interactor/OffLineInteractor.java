package com.tuya.smart.panel.usecase.panelmore.interactor;

import com.tuya.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;

/** A device's offline reminder: whether it is offered, whether it is on, switching it. */
public interface OffLineInteractor {

    void getIsSupportOffLine(String devId, IsSupportOffLineCallback callback);

    void getOffLineStatus(String hdId, OffLineStatusCallback callback);

    void updateOfflineStatus(String hdId, boolean enable, UpdateOfflineStatusListener listener);

    interface IsSupportOffLineCallback {
        void isSupportOffLine(boolean isSupportOffline);
    }

    interface OffLineStatusCallback {
        void offLineStatus(boolean isClose);
    }

    interface UpdateOfflineStatusListener {
        void onUpdateSuccess(UpdateOffLineBean bean);

        void onUpdateFailure(boolean isClose);
    }
}
