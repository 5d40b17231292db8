package com.tuya.smart.scene.edit.model;

/** The scene cover screen's model (CoverSettingModel): the cloud's default scene backgrounds. */
public interface ICoverSettingModel {

    void getDefaultBg();

    void onDestroy();
}
