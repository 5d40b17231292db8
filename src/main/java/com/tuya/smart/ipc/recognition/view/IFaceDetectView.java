package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.List;

/** The face recognition screen: the home's known faces and the service's state. */
public interface IFaceDetectView extends IFaceAddedServiceStatueView {
    void showAddFaceListDialog(int num);

    void updateFaceList(List<FaceDetectItem> list);

    void deleteFace(List<FaceDetectItem> list);

    void finishMerge(List<FaceDetectItem> list);

    void finishTransform();

    void updateServiceState(FaceServiceStatueBean statue);
}
