package com.tuya.smart.network.error.handler.view.impl;

import android.app.Dialog;
import android.content.Context;

import com.tuya.smart.network.error.handler.bean.ErrorTipBean;

/** The tip when the cloud failed to answer. */
public class CloudErrorTip extends BaseDialogErrorUI {
    @Override
    protected Dialog generateDialog(Context context, ErrorTipBean tipBean) {
        return TipDialogs.create(context, tipBean, null);
    }
}
