package com.tuya.smart.panel.newota.view;

/** The upgrade screen's view; its presenter and models report the upgrade's status through IOTAControlModel. */
public interface IOTAView {

    /** An upgrade status (0 start, 1 progress, 2 failure, 3 success, 5 waiting to wake) of one firmware type. */
    interface IOTAControlModel {
        void onStatusChanged(int status, int otaType, String devId, Object args);
    }
}
