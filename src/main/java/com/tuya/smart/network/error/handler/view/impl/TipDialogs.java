package com.tuya.smart.network.error.handler.view.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.network.error.handler.bean.ErrorTipBean;

/**
 * The tips' dialog: the tip's text, its confirm button and, where it has one, its cancel button.
 * A confirm that has a settings screen to open (settingsAction) opens it.
 */
final class TipDialogs {
    private TipDialogs() {
    }

    static Dialog create(final Context context, ErrorTipBean tipBean, final String settingsAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(tipBean.getTip())
                .setPositiveButton(tipBean.getConfirmContent(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (settingsAction != null) {
                            context.startActivity(new Intent(settingsAction));
                        }
                    }
                });
        if (!TextUtils.isEmpty(tipBean.getCancelContent())) {
            builder.setNegativeButton(tipBean.getCancelContent(), null);
        }
        return builder.create();
    }
}
