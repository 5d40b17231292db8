/*
 * Builds the launcher intent for a device shortcut. It copies the params' launch intent, sets it
 * to a view action restricted to this app's package, and adds a redirect route and a type flag of
 * 1. When the params are a DeviceModel, it also adds the device and home ids; otherwise it leaves
 * those extras out and only logs an error.
 */
package com.tuya.smart.commonbiz.shortcut.device.domain.business;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

public class CreateDeviceShortcutBizModel extends ShortcutBizModel{

    @NonNull
    @Override
    public Intent makeLauncherIntent(@NonNull Context context, IShortcutPlugin.Params params) {
        String url = PIN_SHORTCUT_APP_ROUTE;
        Intent intent = new Intent(params.launchIntent());
        intent.setAction(Intent.ACTION_VIEW);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KEY_REDIRECT_URL, url);
        intent.putExtra(EXTRA_KEY_TYPE, 1);

        if(params instanceof DeviceModel) {
            DeviceModel model = (DeviceModel) params;
            // Ids are filled lazily from the model's extra parameters before use, and a null or
            // empty id is sent as an empty string.
            if(model.devId == null || model.homeId == null) {
                model.parseExtParams();
            }
            intent.putExtra(DeviceModel.EXTRA_KEY_DEV_ID, TextUtils.isEmpty(model.devId) ? "" : model.devId);
            intent.putExtra(DeviceModel.EXTRA_KEY_HOME_ID, TextUtils.isEmpty(model.homeId) ? "" : model.homeId);
        } else {
            L.e(TAG, "unbelievable, IShortcutPlugin.Params is not instance of DeviceModel, pls check it!!!");
        }

        return intent;
    }

    public static final String EXTRA_KEY_TYPE = "type";
    private static final String EXTRA_KEY_REDIRECT_URL = "url";
    private static final String TAG = "CreateDeviceShortcutBizModel";
    private static final String PIN_SHORTCUT_APP_ROUTE = "syteNo://pinned_shortcut";
}
