package com.tuya.smart.scene.main.interactor.respority;

/**
 * The counts of the home's manual scenes and automations and their limits (-1: no limit known).
 */
public interface SmartRespority {

    int getMaunalLimitNum();

    int getMaunalNum();

    int getSceneLimitNum();

    int getSceneNum();
}
