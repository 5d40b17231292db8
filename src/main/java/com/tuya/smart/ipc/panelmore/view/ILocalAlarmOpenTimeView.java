package com.tuya.smart.ipc.panelmore.view;

/** The motion detection's schedule screen: its start and end times and its all-day switch. */
public interface ILocalAlarmOpenTimeView {

    void setMitionTimePiece(String[] timePiece);

    void showAllPanelView(boolean isOn);

    void showErrorDialog();

    void finishActivity();
}
