/*
 * Starts the Wi-Fi change flow for one device. It keeps the caller's callback in the shared
 * ActivatorContext and then opens InputWifiActivity, passing the device id as an extra.
 */
package com.tuya.smart.activator.ui.kit;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.activator.config.api.ITyWifiOperateCallback;
import com.tuya.smart.activator.config.api.TyActivatorWifiOperateService;
import com.tuya.smart.activator.ui.kit.activity.InputWifiActivity;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.syteno.stencil.utils.BaseActivityUtils;

/**
 *
 * @see com.tuya.smart.activator.config.api.TyActivatorWifiOperateService
 *
 */
public class TyActivatorWifiOperateServiceImpl extends TyActivatorWifiOperateService {

    @Override
    public void startWifiChangeOperate(Activity activity, String devId, ITyWifiOperateCallback callback) {

        // A null activity or a null callback makes the call return quietly, and the callback is
        // never invoked in that case.
        if (activity == null) {
            return;
        }

        if (callback == null) {
            return;
        }

        // The callback goes into shared state rather than into the Intent, and it is stored before
        // the activity is launched.
        ActivatorContext.INSTANCE.setCurrentWifiOperateCallback(callback);

        Intent intent = new Intent(activity, InputWifiActivity.class);
        // devId is passed exactly as given, null included, under the extra key "devId".
        intent.putExtra("devId", devId);
        BaseActivityUtils.startActivityForResult(
                activity,
                intent,
                0,
                3,
                false
                );
    }

}
