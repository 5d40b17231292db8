/*
 * Links the Wi-Fi page to pairing. When the user submits an SSID and password, it moves the pager
 * to page 3 and requests an activator token for the current family, passing the credentials on
 * through an ActivatorTokenCallback. The activity and rename page are kept here so later callbacks
 * can reach them.
 */
package cn.calvito.module.tuya.mvp.ui.add.ble;

import cn.calvito.module.tuya.mvp.ui.add.config.RenameDevicePager;
import cn.calvito.module.tuya.mvp.ui.add.config.WifiConfigPager;
import cn.calvito.v4.common.iot.data.FamilyManager2;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

class BleActivatorCallback implements WifiConfigPager.WifiSubmitListener {
    final TuyaAddBleDeviceActivity activity;

    final RenameDevicePager renamePager;

    BleActivatorCallback(TuyaAddBleDeviceActivity tuyaAddBleDeviceActivity, RenameDevicePager renameDevicePager) {
        this.activity = tuyaAddBleDeviceActivity;
        this.renamePager = renameDevicePager;
    }


    @Override
    public void submit(String ssid, String pwd) {
        // Page 3 is the progress page, which onBackPressed treats specially while config runs.
        this.activity.tuyaVp.setCurrentItem(3);
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), new ActivatorTokenCallback(this, ssid, pwd));
    }
}
