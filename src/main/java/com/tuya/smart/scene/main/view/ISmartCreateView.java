package com.tuya.smart.scene.main.view;

/**
 * View contract of the screen that starts a new scene: tap to run (manual) or a condition.
 */
public interface ISmartCreateView {

    void showConditionView();

    void showExceedManualNumLimitView();

    void showExceedSceneNumLimitView();

    void showFaceDetectAndDoorReconition(boolean showFaceDetect, boolean showDoorRecognition);

    void updateRecommendedScenes();
}
