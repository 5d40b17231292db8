package com.tuya.smart.panelcaller.check;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * First link of every device chain: the chain goes on only for a device; without one it ends with
 * code 4.
 */
public class EnvCheck extends BaseClickDeal<DeviceBean> {

    @Override
    public void onCancel() {
    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        return deviceBean == null ? DEAL_OPEN_ERROR : DEAL_WAITING_NEXT;
    }
}
