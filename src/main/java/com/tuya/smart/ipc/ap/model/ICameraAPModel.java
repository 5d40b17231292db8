package com.tuya.smart.ipc.ap.model;

import com.tuya.smart.ipc.ap.bean.APBean;

/** The camera's AP mode: asking the camera for it, switching it on or off. */
public interface ICameraAPModel {
    void checkAPModel();

    void enableAPModel(APBean apBean);

    APBean getAPModel();

    Boolean isSupportApSyncTime();

    void onDestroy();
}
