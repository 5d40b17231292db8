package com.tuya.smart.activator.config.api;

import android.app.Activity;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Activates devices that the home holds but that are not active yet. */
public interface ITyActivator {
    void startActivator(Activity activity, List<DeviceBean> deviceBeanList, IResponse iResponse);
}
