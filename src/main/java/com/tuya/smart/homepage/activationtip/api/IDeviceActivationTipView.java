package com.tuya.smart.homepage.activationtip.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The home page's banner of devices that wait for activation, as PlugPlayActivationTipPresenter drives it. */
public interface IDeviceActivationTipView {

    View getView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    void updateActivationTipView(List<DeviceBean> list);

    void onDestroy();
}
