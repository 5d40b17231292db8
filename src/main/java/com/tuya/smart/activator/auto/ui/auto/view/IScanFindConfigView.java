package com.tuya.smart.activator.auto.ui.auto.view;

import android.content.Intent;

/** The page listing the devices automatic discovery found, as ScanConfigDevicePresenter drives it. */
public interface IScanFindConfigView {
    /** The success page has answered (its result). */
    void onResultByBindDeviceSuccessPage(Intent intent);

    void hideLoading();
}
