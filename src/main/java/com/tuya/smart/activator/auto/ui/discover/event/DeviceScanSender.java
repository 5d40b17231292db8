/*
 * Posts discovery results on the SDK event bus: a found device is posted as-is, and a
 * lightning-support update is wrapped in a LightningUUidBean first.
 */
package com.tuya.smart.activator.auto.ui.discover.event;

import android.text.TextUtils;

import com.tuya.smart.activator.auto.ui.discover.event.bean.LightningUUidBean;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.android.base.TuyaSmartSdk;

public class DeviceScanSender {
    private DeviceScanSender() {
    }

    public static void sendConfigProcess(TyDiscoverDeviceData tyDiscoverDeviceData) {
        TuyaSmartSdk.getEventBus().post(tyDiscoverDeviceData);
    }

    public static void sendLightningSupport(TyDiscoverDeviceData bean) {
        LightningUUidBean lightningUUidBean;
        // With no service id the whole device data is wrapped; otherwise only uuid, mac, product
        // id and service id are carried. The presenter's onEventMainThread branches on the same
        // test.
        if (TextUtils.isEmpty(bean.getServiceId())) {
            lightningUUidBean = new LightningUUidBean(bean);
        } else {
            lightningUUidBean = new LightningUUidBean(bean.getUuid(), bean.getMac(), bean.getProductId(), bean.getServiceId());
        }
        TuyaSmartSdk.getEventBus().post(lightningUUidBean);
    }

}
