package com.tuya.smart.network.error.handler.view.impl;

import android.app.Dialog;
import android.content.Context;

import com.tuya.smart.network.error.handler.bean.ErrorTipBean;

/** The tip when the server's certificate was refused (mostly a wrong clock): its help opens the date settings. */
public class CertificateErrorTip extends BaseDialogErrorUI {
    @Override
    protected Dialog generateDialog(Context context, ErrorTipBean tipBean) {
        return TipDialogs.create(context, tipBean, android.provider.Settings.ACTION_DATE_SETTINGS);
    }
}
