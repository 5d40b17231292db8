package com.tuya.smart.homepage.view.bean;

/** A row of the home page's list: a device or group, the share tip, or the empty state. */
public interface IHomeUIItem {
}
