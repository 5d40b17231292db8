package com.tuya.smart.scene.action.presenter;

/** A presenter of an action screen of the scene editor: it fills the screen from the task, then saves the action. */
public interface IActionPresenter {

    void initData();

    void saveAction();
}
