package com.tuya.smart.activator.auto.ui.lightning.view;

import android.graphics.Rect;

import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;

/** The lightning search page (a gateway searching its neighbourhood) and its presenter. */
public interface ILightningConfig {
    interface View {
        /** A found device, placed at the given spot of the search picture; count is how many are shown. */
        void showScanResult(DeviceScanConfigBean configBean, Rect positionRect, int count);

        void showSuccessView();

        void showScanFailure();

        void finishActivity();
    }

    interface Presenter {
        void startScan(String gwId);

        void stopScan();

        void cancelScanned();
    }
}
