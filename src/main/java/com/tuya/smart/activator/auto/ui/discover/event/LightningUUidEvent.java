package com.tuya.smart.activator.auto.ui.discover.event;

import com.tuya.smart.activator.auto.ui.discover.event.bean.LightningUUidBean;

/** Subscriber of the found devices that pair by lightning (DeviceScanSender.sendLightningSupport). */
public interface LightningUUidEvent {
    void onEventMainThread(LightningUUidBean lightningUUidBean);
}
