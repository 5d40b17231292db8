package com.tuya.smart.rnplugin.tyrctpaneldevicemanager.link;

import java.util.List;

/** The ways a panel's device is reached (LAN, Wi-Fi, BLE, mesh) and whether each is online now. */
public interface CommunicationApi {
    /** The device's links, null for a device the cache doesn't hold. */
    List<LinkStateBean> getCommunicationLinkSituation(String devId);
}
