// Stand-in for the camera SDK (not served): the days of a month that have recordings on the camera's card
// (two-digit day numbers), as the SDK's month query answers them in JSON.
package com.tuya.smart.camera.ipccamerasdk.bean;

import java.util.List;

public class MonthDays {
    private List<String> dataDays;

    public List<String> getDataDays() {
        return dataDays;
    }

    public void setDataDays(List<String> dataDays) {
        this.dataDays = dataDays;
    }
}
