package com.tuya.smart.activator.device.list.search.interactors;

/** Reports a product picked in the device type list to the cloud. */
public interface EventReportProtocol {
    void deviceChooseClick(String pid);
}
