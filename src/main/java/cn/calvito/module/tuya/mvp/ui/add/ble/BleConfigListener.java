package cn.calvito.module.tuya.mvp.ui.add.ble;

import cn.calvito.module.tuya.mvp.ui.add.DeviceAddHelper;

import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Result of BLE config. On success the new device is recorded and the rename page is shown; on
 * failure the config failure dialog is shown, which returns to page 0.
 */
class BleConfigListener implements ITuyaBleConfigListener {
    final ActivatorTokenCallback activatorTokenCallback;

    BleConfigListener(ActivatorTokenCallback activatorTokenCallback) {
        this.activatorTokenCallback = activatorTokenCallback;
    }

    @Override
    public void onFail(String code, String msg, Object handle) {
        activatorTokenCallback.bleActivatorCallback.activity.showConfigFailDialog(code, msg);
    }

    @Override
    public void onSuccess(DeviceBean deviceBean) {
        // addedDevice must be set before page 4 is shown, because rename ignores input while it is
        // null.
        activatorTokenCallback.bleActivatorCallback.activity.addedDevice = deviceBean;
        DeviceAddHelper.onDeviceAdded(deviceBean);
        BleActivatorCallback bleActivatorCallback = activatorTokenCallback.bleActivatorCallback;
        bleActivatorCallback.renamePager.setNameText(bleActivatorCallback.activity.addedDevice.getName());
        activatorTokenCallback.bleActivatorCallback.activity.tuyaVp.setCurrentItem(4);
    }
}
