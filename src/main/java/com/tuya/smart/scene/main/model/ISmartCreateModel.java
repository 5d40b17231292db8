package com.tuya.smart.scene.main.model;

/**
 * The condition kinds the home offers a new scene (face detection, door recognition among them).
 */
public interface ISmartCreateModel {

    void getConditionList();

    void onDestroy();
}
