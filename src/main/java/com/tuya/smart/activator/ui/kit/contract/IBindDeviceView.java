package com.tuya.smart.activator.ui.kit.contract;

/** A binding screen, as BindDevicePresenter drives it. */
public interface IBindDeviceView {
    void showProgressAnimation();

    void showSuccessView();

    void showBindDeviceSuccessTip();

    void showDeviceFindTip(String devId);
}
