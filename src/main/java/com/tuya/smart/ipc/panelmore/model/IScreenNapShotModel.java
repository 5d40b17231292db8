package com.tuya.smart.ipc.panelmore.model;

/** The contract of ScreenNapShotModel as its presenter calls it. */
public interface IScreenNapShotModel extends IPanelMoreModel {

    String getDevId();

    void setScreenNapShot(int x0, int y0, int x1, int y1);

    void getScreenNapShot();

    void publishScreenNapshot();

    void cancelSnapshot();
}
