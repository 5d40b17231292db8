package com.tuya.smart.activator.device.list.search.presenter;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

/** The base of the device type search's presenters. */
public class DeviceChoosePresenter extends BasePresenter {
}
