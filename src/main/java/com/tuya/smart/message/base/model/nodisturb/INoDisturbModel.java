package com.tuya.smart.message.base.model.nodisturb;

/** The do-not-disturb periods of device alarms and their switch, as NodisturbModel offers them. */
public interface INoDisturbModel {

    void getNoDisturbStatus();

    void nodisturbSetting(boolean open);

    void getNoDisturbDeviceList();

    void getNodisturbList();

    void noDisturbAddAlarm(String dateIntervals, String devIds, String loopsType, String mgIds);

    void editNodisturbAlarm(long timerId, String dateIntervals, String devIds, String loopsType, String mgIds);

    void removeNodisturb(long timerId);

    void onDestroy();
}
