package com.tuya.smart.network.error.handler.view.impl;

import android.app.Dialog;
import android.content.Context;

import com.tuya.smart.network.error.handler.bean.ErrorTipBean;

/** The tip when there is no network: its help opens the wireless settings. */
public class NetworkUnavailableTip extends BaseDialogErrorUI {
    @Override
    protected Dialog generateDialog(Context context, ErrorTipBean tipBean) {
        return TipDialogs.create(context, tipBean, android.provider.Settings.ACTION_WIRELESS_SETTINGS);
    }
}
