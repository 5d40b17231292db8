package com.tuya.smart.ipc.panelmore.model;

/** The contract of CameraLocalAlarmOpenTimeModel as its presenter calls it. */
public interface ICameraAlarmOpenTimeModel extends IPanelMoreModel {

    String getMotionMonitorTimePieceValue();

    void setMotionMonitorTimePieceValue(String str);

    boolean isMotionAllTimeOpen();

    void setMotionAlarmModelAll(boolean isAll);

    boolean isSupportDp114();

    boolean isSupportDp135();
}
