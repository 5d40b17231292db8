package com.tuya.smart.ipc.panelmore.model;

/**
 * The settings screens' model: its presenter hands the screen's lifecycle on to it
 * (BasePanelMorePresenter).
 */
public interface IPanelMoreModel {

    String getDevId();

    void onResume();

    void onPause();

    void onDestroy();
}
