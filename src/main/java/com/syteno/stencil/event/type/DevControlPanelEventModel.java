package com.syteno.stencil.event.type;

import android.os.Bundle;

/** Asks the home page to open a device's panel (after pairing, or from a scan), with extra information. */
public class DevControlPanelEventModel {
    private final String gwId;
    private Bundle extraInfo;

    public DevControlPanelEventModel(String gwId) {
        this.gwId = gwId;
    }

    public String getGwId() {
        return gwId;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
