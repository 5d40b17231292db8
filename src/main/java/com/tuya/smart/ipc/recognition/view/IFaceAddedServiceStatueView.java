package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

/** Shows the state of the face recognition service (null: unknown). */
public interface IFaceAddedServiceStatueView {
    void updateServiceState(FaceServiceStatueBean statue);
}
