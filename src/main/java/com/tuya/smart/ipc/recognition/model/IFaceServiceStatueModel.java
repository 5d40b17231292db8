package com.tuya.smart.ipc.recognition.model;

import com.tuya.smart.android.mvp.model.IModel;

/** The camera's face recognition service: its state and the page where it is bought. */
public interface IFaceServiceStatueModel extends IModel {
    void getServiceState();

    void getAiAddedServiceUrl();

    String getUUID();
}
