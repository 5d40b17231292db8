package com.tuya.smart.scene.recommend.api;

/** Handed to a listener when recommended scenes are ready: show() opens the recommendation dialog. */
public interface IShowDialog {

    void show();
}
