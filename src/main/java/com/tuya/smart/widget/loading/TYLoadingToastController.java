package com.tuya.smart.widget.loading;

import android.app.ProgressDialog;
import android.content.Context;

import com.tuya.smart.widget.loading.api.ITYLoadingToastController;

/** The UI kit's loading toast: a progress dialog that can't be cancelled, with an optional tip. */
public class TYLoadingToastController implements ITYLoadingToastController {
    private String mTips;
    private ProgressDialog mDialog;

    public static ITYLoadingToastController newBuilder() {
        return new TYLoadingToastController();
    }

    @Override
    public ITYLoadingToastController setTips(String tips) {
        mTips = tips;
        return this;
    }

    @Override
    public void show(Context context) {
        dismiss();
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(mTips);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Override
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
