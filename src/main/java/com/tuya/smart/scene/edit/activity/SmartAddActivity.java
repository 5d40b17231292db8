package com.tuya.smart.scene.edit.activity;

/**
 * The scene editor for an automation: a new one needs a condition before it is saved
 * (SceneCreatePresenter), and it is saved switched off.
 */
public class SmartAddActivity extends ManualAddActivity {

    @Override
    public int getType() {
        return 3;
    }
}
