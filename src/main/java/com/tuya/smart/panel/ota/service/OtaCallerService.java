package com.tuya.smart.panel.ota.service;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.panel.newota.check.OtaCheckManager;

/**
 * The firmware upgrade bundle's service (service table): a device the upgrade check knows (one in the device
 * cache) is upgraded by this bundle, on its upgrade screen (route "update_firmware"), which shows whether the
 * cloud has a newer firmware and runs the upgrade.
 */
public class OtaCallerService extends AbsOtaCallerService {
    @Override
    public boolean isSupportUpgrade(String devId) {
        return OtaCheckManager.getInstance().obtainOtaChecker(devId) != null;
    }

    @Override
    public void goFirmwareUpgrade(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        UrlRouter.execute(new UrlBuilder(context, "update_firmware").putExtras(bundle));
    }
}
