package com.tuya.smart.scene.main.interactor;

/**
 * Whether the home's manual scenes or automations have reached their limit (true blocks creating
 * another).
 */
public interface SmartCreatInteractor {

    boolean checkMaunalIsInLimit();

    boolean checkSceneIsInLimit();
}
