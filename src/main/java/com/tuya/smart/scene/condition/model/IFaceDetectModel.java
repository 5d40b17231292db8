package com.tuya.smart.scene.condition.model;

/** The face recognition condition's model (FaceDetectModel): the home's face groups from the cloud. */
public interface IFaceDetectModel {

    void getFaceList();

    void onDestroy();
}
