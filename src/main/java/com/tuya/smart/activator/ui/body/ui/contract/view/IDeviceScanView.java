package com.tuya.smart.activator.ui.body.ui.contract.view;

/** The pairing by a device's code, as DeviceMobileScanConfigPresenter drives it. */
public interface IDeviceScanView {
    void showLoading();

    void hideLoading();

    void showSuccessView();

    void showFailureView(String err);
}
